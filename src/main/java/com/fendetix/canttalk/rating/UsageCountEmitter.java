package com.fendetix.canttalk.rating;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Defers counting usages since the given time until subscription.
 */
final class UsageCountEmitter implements SingleOnSubscribe {

    private final long since;

    UsageCountEmitter(long since) {
        this.since = since;
    }

    @Override
    public void subscribe(SingleEmitter handler) {
        ProfileDatabaseAccess.checkUsageSince(since, handler);
    }
}
