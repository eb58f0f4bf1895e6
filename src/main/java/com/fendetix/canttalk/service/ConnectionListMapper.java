package com.fendetix.canttalk.service;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Manual step of the lookup chain; an empty result falls through to Wi-Fi.
 */
final class ConnectionListMapper implements Function {
   ConnectionListMapper(final StatusService service) {
      this.service = service;
   }

   @Override
   public Object apply(Object value) {
      return service.resolveListProfiles((List)value);
   }

   private final StatusService service;
}
