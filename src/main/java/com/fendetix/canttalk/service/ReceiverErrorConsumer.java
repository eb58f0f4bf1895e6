package com.fendetix.canttalk.service;

import a.a.d.d_2;

/**
 * Stateless shared error handler for ReceiverService streams; it logs and does nothing else.
 */
final class ReceiverErrorConsumer implements d_2 {
   private ReceiverErrorConsumer() {
   }

   @Override
   public void a(Object value) {
      ReceiverService.logError((Throwable)value);
   }

   static final d_2 INSTANCE = (d_2)(new ReceiverErrorConsumer());
}
