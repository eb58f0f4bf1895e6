package com.fendetix.canttalk.service;

import a.a.d.e_2;

import com.fendetix.canttalk.support.OptionalItem;

/**
 * Turns the connected Bluetooth device, if any, into the profiles keyed by its address.
 */
final class BluetoothMapper implements e_2 {
   private BluetoothMapper() {
   }

   @Override
   public Object a(Object value) {
      return StatusService.profilesForBluetooth((OptionalItem)value);
   }

   static final e_2 INSTANCE = (e_2)(new BluetoothMapper());
}
