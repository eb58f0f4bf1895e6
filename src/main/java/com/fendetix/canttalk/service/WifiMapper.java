package com.fendetix.canttalk.service;

import a.a.d.e_2;

import com.fendetix.canttalk.support.OptionalItem;

/**
 * Turns the connected Wi-Fi, if any, into the profiles matching its SSID.
 */
final class WifiMapper implements e_2 {
   private WifiMapper() {
   }

   @Override
   public Object a(Object value) {
      return StatusService.profilesForWifi((OptionalItem)value);
   }

   static final e_2 INSTANCE = (e_2)(new WifiMapper());
}
