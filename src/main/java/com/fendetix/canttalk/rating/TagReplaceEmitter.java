package com.fendetix.canttalk.rating;

import a.a.h_2;
import a.a.i;

import java.util.Set;

/**
 * Holds the arguments for replacing events under one key. The raw Set must hold only CantTalkEvent
 * objects.
 */
final class TagReplaceEmitter implements i {

    private final long profileId;
    private final String tag;
    private final Set events;

    TagReplaceEmitter(long profileId, String tag, Set events) {
        this.profileId = profileId;
        this.tag = tag;
        this.events = events;
    }

    @Override
    public void a(h_2 handler) {
        ProfileDatabaseAccess.doReplaceTags(profileId, tag, events, handler);
    }
}
