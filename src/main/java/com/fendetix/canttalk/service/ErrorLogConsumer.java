package com.fendetix.canttalk.service;

import a.a.d.d_2;

/**
 * Shared handler that logs profile lookup errors without changing any state.
 */
final class ErrorLogConsumer implements d_2 {
   private ErrorLogConsumer() {
   }

   @Override
   public void a(Object value) {
      StatusService.logErrorQuietly((Throwable)value);
   }

   static final d_2 INSTANCE = (d_2)(new ErrorLogConsumer());
}
