package com.fendetix.canttalk.rating;

import a.a.d.e_2;

import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.models.Voice;

/**
 * Sets the given voice on each loaded profile, updates it, and maps the result to success.
 */
final class ProfileFilterMapper implements e_2<Settings, Boolean> {

    private final Voice mode;

    ProfileFilterMapper(Voice mode) {
        this.mode = mode;
    }

    @Override
    public Boolean a(Settings profile) {
        return ProfileDatabaseAccess.applyProfileMode(mode, profile);
    }
}
