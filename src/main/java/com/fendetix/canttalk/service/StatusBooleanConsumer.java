package com.fendetix.canttalk.service;

import a.a.d.d_2;

/**
 * Shared handler that discards the device-info refresh result.
 */
final class StatusBooleanConsumer implements d_2 {
   private StatusBooleanConsumer() {
   }

   @Override
   public void a(Object value) {
      StatusService.onDeviceInfo((Boolean)value);
   }

   static final d_2 INSTANCE = (d_2)(new StatusBooleanConsumer());
}
