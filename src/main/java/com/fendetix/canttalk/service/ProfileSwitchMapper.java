package com.fendetix.canttalk.service;

import a.a.d.e_2;

import com.fendetix.canttalk.models.Settings;

/**
 * Enables and saves the profile fetched for START_PROFILE before it is revaluated.
 */
final class ProfileSwitchMapper implements e_2 {
   ProfileSwitchMapper(final StatusService service) {
      this.service = service;
   }

   @Override
   public Object a(Object value) {
      return service.enableProfile((Settings)value);
   }

   private final StatusService service;
}
