package com.fendetix.canttalk.rating;

import a.a.h_2;
import a.a.i;

import com.fendetix.canttalk.models.Settings;

/**
 * Defers the profile insert until subscription and reports success through the emitter.
 */
final class ProfileSaveEmitter implements i {

    private final Settings profile;

    ProfileSaveEmitter(Settings profile) {
        this.profile = profile;
    }

    @Override
    public void a(h_2 handler) {
        ProfileDatabaseAccess.insertProfile(profile, handler);
    }
}
