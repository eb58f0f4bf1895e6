package com.fendetix.canttalk.rating;

import java.util.Set;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Holds the arguments for replacing events under one key. The raw Set must hold only Event
 * objects.
 */
final class TagReplaceEmitter implements SingleOnSubscribe {

    private final long profileId;
    private final String tag;
    private final Set events;

    TagReplaceEmitter(long profileId, String tag, Set events) {
        this.profileId = profileId;
        this.tag = tag;
        this.events = events;
    }

    @Override
    public void subscribe(SingleEmitter handler) {
        ProfileDatabaseAccess.doReplaceTags(profileId, tag, events, handler);
    }
}
