package com.fendetix.canttalk.service;

import io.reactivex.functions.Function;

import com.fendetix.canttalk.support.OptionalItem;

/**
 * Turns the connected Wi-Fi, if any, into the profiles matching its SSID.
 */
final class WifiMapper implements Function {
   private WifiMapper() {
   }

   @Override
   public Object apply(Object value) {
      return StatusService.profilesForWifi((OptionalItem)value);
   }

   static final Function INSTANCE = new WifiMapper();
}
