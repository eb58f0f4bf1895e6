/*
 * Error path of a profile refresh: StatusService.onError drops the active profile and reruns the
 * full connection lookup.
 */
package com.fendetix.canttalk.service;

import io.reactivex.functions.Consumer;

final class StatusErrorHandler implements Consumer {
   StatusErrorHandler(final StatusService service) {
      this.service = service;
   }

   @Override
   public void accept(Object value) {
      service.onError((Throwable)value);
   }

   private final StatusService service;
}
