/*
 * Second lookup step: hands the list to StatusService.resolveFallbackProfiles, which keeps a
 * non-empty list and otherwise tries Bluetooth.
 */
package com.fendetix.canttalk.service;

import io.reactivex.functions.Function;

import java.util.List;

final class FallbackListMapper implements Function {
   FallbackListMapper(final StatusService service) {
      this.service = service;
   }

   @Override
   public Object apply(Object value) {
      return service.resolveFallbackProfiles((List)value);
   }

   private final StatusService service;
}
