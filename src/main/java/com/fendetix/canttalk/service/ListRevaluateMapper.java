/*
 * Final lookup step: hands the chosen profile list to StatusService.applyRevaluation, which loads
 * app state for its first entry.
 */
package com.fendetix.canttalk.service;

import io.reactivex.functions.Function;

import java.util.List;

final class ListRevaluateMapper implements Function {
   ListRevaluateMapper(final StatusService service) {
      this.service = service;
   }

   @Override
   public Object apply(Object value) {
      return service.applyRevaluation((List)value);
   }

   private final StatusService service;
}
