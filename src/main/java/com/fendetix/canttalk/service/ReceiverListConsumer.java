/*
 * Consumer bound to one ReceiverService that hands each emitted list to that service's
 * applyTriggers method.
 */
package com.fendetix.canttalk.service;

import io.reactivex.functions.Consumer;

import java.util.List;

final class ReceiverListConsumer implements Consumer {
   ReceiverListConsumer(final ReceiverService service) {
      this.service = service;
   }

   @Override
   public void accept(Object value) {
      service.applyTriggers((List)value);
   }

   private final ReceiverService service;
}
