/*
 * Success Consumer for the daily device check in StatusService.onCreate; onDeviceInfo discards the
 * Boolean it receives.
 */
package com.fendetix.canttalk.service;

import io.reactivex.functions.Consumer;

final class StatusBooleanConsumer implements Consumer {
   private StatusBooleanConsumer() {
   }

   @Override
   public void accept(Object value) {
      StatusService.onDeviceInfo((Boolean)value);
   }

   static final Consumer INSTANCE = new StatusBooleanConsumer();
}
