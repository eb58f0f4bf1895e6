package com.fendetix.canttalk.service;

import a.a.d.d_2;

import java.util.List;

/**
 * Passes a loaded list to the ReceiverService that owns this consumer.
 */
final class ReceiverListConsumer implements d_2 {
   ReceiverListConsumer(final ReceiverService service) {
      this.service = service;
   }

   @Override
   public void a(Object value) {
      service.onListLoaded((List)value);
   }

   private final ReceiverService service;
}
