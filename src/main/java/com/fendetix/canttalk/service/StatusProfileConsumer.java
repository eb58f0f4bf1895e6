/*
 * Success path of a profile refresh: the reloaded AppState goes to StatusService.onProfileChanged,
 * which makes it the active profile.
 */
package com.fendetix.canttalk.service;

import io.reactivex.functions.Consumer;

import com.fendetix.canttalk.models.AppState;

final class StatusProfileConsumer implements Consumer {
   StatusProfileConsumer(final StatusService service) {
      this.service = service;
   }

   @Override
   public void accept(Object value) {
      service.onProfileChanged((AppState)value);
   }

   private final StatusService service;
}
