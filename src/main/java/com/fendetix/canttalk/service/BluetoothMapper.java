/*
 * Shared stateless Function that passes an optional connected Bluetooth device to
 * StatusService.profilesForBluetooth and returns that device's profile list.
 */
package com.fendetix.canttalk.service;

import io.reactivex.functions.Function;

import com.fendetix.canttalk.support.OptionalItem;

final class BluetoothMapper implements Function {
   private BluetoothMapper() {
   }

   @Override
   public Object apply(Object value) {
      return StatusService.profilesForBluetooth((OptionalItem)value);
   }

   static final Function INSTANCE = new BluetoothMapper();
}
