package com.fendetix.canttalk.service;

import a.a.d.d_2;

/**
 * Shared handler that logs errors from the device-info refresh in onCreate.
 */
final class StatusErrorConsumer implements d_2 {
   private StatusErrorConsumer() {
   }

   @Override
   public void a(Object value) {
      StatusService.logError((Throwable)value);
   }

   static final d_2 INSTANCE = (d_2)(new StatusErrorConsumer());
}
