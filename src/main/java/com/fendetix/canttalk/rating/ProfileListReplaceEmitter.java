/*
 * Defers replacing a profile's phrases until subscription: doReplacePhrases deletes them all, then
 * inserts this collection, emitting true only if rows came back, so an empty collection yields
 * false.
 */
package com.fendetix.canttalk.rating;

import java.util.Collection;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

final class ProfileListReplaceEmitter implements SingleOnSubscribe {

    private final long profileId;
    private final Collection phrases;

    ProfileListReplaceEmitter(long profileId, Collection phrases) {
        this.profileId = profileId;
        this.phrases = phrases;
    }

    @Override
    public void subscribe(SingleEmitter handler) {
        ProfileDatabaseAccess.doReplacePhrases(profileId, phrases, handler);
    }
}
