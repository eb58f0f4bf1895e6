package com.fendetix.canttalk.service;

import a.a.d.d_2;

/**
 * Sends refresh errors to onError, which clears the profile and reevaluates.
 */
final class StatusErrorHandler implements d_2 {
   StatusErrorHandler(final StatusService service) {
      this.service = service;
   }

   @Override
   public void a(Object value) {
      service.onError((Throwable)value);
   }

   private final StatusService service;
}
