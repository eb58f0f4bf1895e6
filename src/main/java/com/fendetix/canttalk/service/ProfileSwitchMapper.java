/*
 * Used when a profile is started by id: StatusService.enableProfile marks the loaded profile
 * enabled, saves it and yields it as a one-item list.
 */
package com.fendetix.canttalk.service;

import io.reactivex.functions.Function;

import com.fendetix.canttalk.models.Settings;

final class ProfileSwitchMapper implements Function {
   ProfileSwitchMapper(final StatusService service) {
      this.service = service;
   }

   @Override
   public Object apply(Object value) {
      return service.enableProfile((Settings)value);
   }

   private final StatusService service;
}
