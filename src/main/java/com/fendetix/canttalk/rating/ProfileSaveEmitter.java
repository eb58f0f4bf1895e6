/*
 * Defers the profile insert until subscription; insertProfile writes the returned row id onto this
 * same profile and emits true when that id is above -1.
 */
package com.fendetix.canttalk.rating;

import com.fendetix.canttalk.models.Settings;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

final class ProfileSaveEmitter implements SingleOnSubscribe {

    private final Settings profile;

    ProfileSaveEmitter(Settings profile) {
        this.profile = profile;
    }

    @Override
    public void subscribe(SingleEmitter handler) {
        ProfileDatabaseAccess.insertProfile(profile, handler);
    }
}
