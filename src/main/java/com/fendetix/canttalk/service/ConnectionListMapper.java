package com.fendetix.canttalk.service;

import a.a.d.e_2;

import java.util.List;

/**
 * Headphone step of the lookup chain; an empty result falls through to Wi-Fi.
 */
final class ConnectionListMapper implements e_2 {
   ConnectionListMapper(final StatusService service) {
      this.service = service;
   }

   @Override
   public Object a(Object value) {
      return service.resolveListProfiles((List)value);
   }

   private final StatusService service;
}
