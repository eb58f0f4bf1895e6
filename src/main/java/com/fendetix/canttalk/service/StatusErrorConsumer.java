/*
 * Error Consumer for the daily device check in StatusService.onCreate; StatusService.logError
 * prints each failure's stack trace.
 */
package com.fendetix.canttalk.service;

import io.reactivex.functions.Consumer;

final class StatusErrorConsumer implements Consumer {
   private StatusErrorConsumer() {
   }

   @Override
   public void accept(Object value) {
      StatusService.logError((Throwable)value);
   }

   static final Consumer INSTANCE = new StatusErrorConsumer();
}
