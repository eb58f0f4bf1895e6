package com.fendetix.canttalk.service;

import a.a.d.e_2;

import com.fendetix.canttalk.models.Settings;

/**
 * Keeps the profile so the save's Boolean result can be turned into a single-item list.
 */
final class ProfileBoolMapper implements e_2 {
   ProfileBoolMapper(final Settings profile) {
      this.profile = profile;
   }

   @Override
   public Object a(Object value) {
      return StatusService.toSingleList(this.profile, (Boolean)value);
   }

   private final Settings profile;
}
