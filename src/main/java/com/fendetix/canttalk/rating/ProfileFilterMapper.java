/*
 * Used by setProfileMode: sets the stored Voice on the loaded profile object itself, updates that
 * row, and emits true when updateProfile returns above -1.
 */
package com.fendetix.canttalk.rating;

import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.models.Voice;

import io.reactivex.functions.Function;

final class ProfileFilterMapper implements Function<Settings, Boolean> {

    private final Voice mode;

    ProfileFilterMapper(Voice mode) {
        this.mode = mode;
    }

    @Override
    public Boolean apply(Settings profile) {
        return ProfileDatabaseAccess.applyProfileMode(mode, profile);
    }
}
