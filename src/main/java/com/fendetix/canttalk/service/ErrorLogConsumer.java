/*
 * Shared stateless error Consumer for profile lookups that hands each Throwable to
 * StatusService.logErrorQuietly.
 */
package com.fendetix.canttalk.service;

import io.reactivex.functions.Consumer;

final class ErrorLogConsumer implements Consumer {
   private ErrorLogConsumer() {
   }

   @Override
   public void accept(Object value) {
      StatusService.logErrorQuietly((Throwable)value);
   }

   static final Consumer INSTANCE = new ErrorLogConsumer();
}
