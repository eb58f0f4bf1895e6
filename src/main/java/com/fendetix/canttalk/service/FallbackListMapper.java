package com.fendetix.canttalk.service;

import a.a.d.e_2;

import java.util.List;

/**
 * Wi-Fi step of the lookup chain; an empty result falls through to Bluetooth.
 */
final class FallbackListMapper implements e_2 {
   FallbackListMapper(final StatusService service) {
      this.service = service;
   }

   @Override
   public Object a(Object value) {
      return service.resolveFallbackProfiles((List)value);
   }

   private final StatusService service;
}
