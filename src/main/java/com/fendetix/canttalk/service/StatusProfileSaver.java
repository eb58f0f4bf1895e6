package com.fendetix.canttalk.service;

import a.a.d.d_2;

import com.fendetix.canttalk.models.AppState;

/**
 * Sets the loaded profile as the active one on the owning service.
 */
final class StatusProfileSaver implements d_2 {
   StatusProfileSaver(final StatusService service) {
      this.service = service;
   }

   @Override
   public void a(Object value) {
      service.updateProfile((AppState)value);
   }

   private final StatusService service;
}
