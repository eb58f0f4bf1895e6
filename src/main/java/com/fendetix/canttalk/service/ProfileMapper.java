package com.fendetix.canttalk.service;

import a.a.d.e_2;

import com.fendetix.canttalk.models.Settings;

/**
 * Stateless mapper; it throws for a disabled profile, which sends the stream to its error handler.
 */
final class ProfileMapper implements e_2 {
   private ProfileMapper() {
   }

   @Override
   public Object a(Object value) {
      return StatusService.validateAndLoad((Settings)value);
   }

   static final e_2 INSTANCE = (e_2)(new ProfileMapper());
}
