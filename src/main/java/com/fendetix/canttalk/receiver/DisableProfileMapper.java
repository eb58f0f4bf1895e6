package com.fendetix.canttalk.receiver;

import a.a.d.e_2;

import com.fendetix.canttalk.models.Settings;

/**
 * Stateless, so one shared instance serves every disable request.
 */
final class DisableProfileMapper implements e_2 {
    static final e_2 INSTANCE = new DisableProfileMapper();
    private DisableProfileMapper(){}

    @Override
    public Object a(Object o) {
        // Returns what saveProfile gives back, which the chain passes on in place of the profile.
        return NotificationReceiver.saveDisabledProfile((Settings) o);
    }
}
