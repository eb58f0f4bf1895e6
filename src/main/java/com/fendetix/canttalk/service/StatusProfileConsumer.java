package com.fendetix.canttalk.service;

import a.a.d.d_2;

import com.fendetix.canttalk.models.AppState;

/**
 * Sets the refreshed profile as the active one on the owning service.
 */
final class StatusProfileConsumer implements d_2 {
   StatusProfileConsumer(final StatusService service) {
      this.service = service;
   }

   @Override
   public void a(Object value) {
      service.onProfileChanged((AppState)value);
   }

   private final StatusService service;
}
