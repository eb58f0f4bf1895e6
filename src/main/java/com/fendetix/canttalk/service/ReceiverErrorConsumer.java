/*
 * Shared stateless error Consumer that passes each Throwable it receives to
 * ReceiverService.logError.
 */
package com.fendetix.canttalk.service;

import io.reactivex.functions.Consumer;

final class ReceiverErrorConsumer implements Consumer {
   private ReceiverErrorConsumer() {
   }

   @Override
   public void accept(Object value) {
      ReceiverService.logError((Throwable)value);
   }

   static final Consumer INSTANCE = new ReceiverErrorConsumer();
}
