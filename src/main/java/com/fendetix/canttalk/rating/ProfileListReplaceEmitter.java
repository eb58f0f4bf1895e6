package com.fendetix.canttalk.rating;

import a.a.h_2;
import a.a.i;

import java.util.Collection;

/**
 * Holds the arguments for the phrase replacement. The raw Collection must hold only Phrase
 * objects, or the array copy will fail.
 */
final class ProfileListReplaceEmitter implements i {

    private final long profileId;
    private final Collection phrases;

    ProfileListReplaceEmitter(long profileId, Collection phrases) {
        this.profileId = profileId;
        this.phrases = phrases;
    }


    @Override
    public void a(h_2 handler) {
        ProfileDatabaseAccess.doReplacePhrases(profileId, phrases, handler);
    }
}
