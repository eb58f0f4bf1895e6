/*
 * Success Consumer of every lookup built by subscribeProfiles: StatusService.updateProfile makes
 * the loaded AppState the active profile.
 */
package com.fendetix.canttalk.service;

import io.reactivex.functions.Consumer;

import com.fendetix.canttalk.models.AppState;

final class StatusProfileSaver implements Consumer {
   StatusProfileSaver(final StatusService service) {
      this.service = service;
   }

   @Override
   public void accept(Object value) {
      service.updateProfile((AppState)value);
   }

   private final StatusService service;
}
