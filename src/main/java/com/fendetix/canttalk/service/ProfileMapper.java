/*
 * Shared stateless Function for profile refresh: StatusService.validateAndLoad fails for a
 * disabled profile and otherwise loads its app state.
 */
package com.fendetix.canttalk.service;

import io.reactivex.functions.Function;

import com.fendetix.canttalk.models.Settings;

final class ProfileMapper implements Function {
   private ProfileMapper() {
   }

   @Override
   public Object apply(Object value) {
      return StatusService.validateAndLoad((Settings)value);
   }

   static final Function INSTANCE = new ProfileMapper();
}
