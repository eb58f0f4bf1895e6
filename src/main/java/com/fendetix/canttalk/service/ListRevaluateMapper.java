package com.fendetix.canttalk.service;

import a.a.d.e_2;

import java.util.List;

/**
 * Loads the app state for the first profile found, or clears it on empty.
 */
final class ListRevaluateMapper implements e_2 {
   ListRevaluateMapper(final StatusService service) {
      this.service = service;
   }

   @Override
   public Object a(Object value) {
      return service.applyRevaluation((List)value);
   }

   private final StatusService service;
}
