/*
 * Maps the Boolean result of saving the captured profile to a one-item list holding that profile,
 * through StatusService.toSingleList.
 */
package com.fendetix.canttalk.service;

import io.reactivex.functions.Function;

import com.fendetix.canttalk.models.Settings;

final class ProfileBoolMapper implements Function {
   ProfileBoolMapper(final Settings profile) {
      this.profile = profile;
   }

   @Override
   public Object apply(Object value) {
      return StatusService.toSingleList(this.profile, (Boolean)value);
   }

   private final Settings profile;
}
