package com.fendetix.canttalk.rating;

import a.a.h_2;
import a.a.i;

/**
 * Defers counting usages since the given time until subscription.
 */
final class UsageCountEmitter implements i {

    private final long since;

    UsageCountEmitter(long since) {
        this.since = since;
    }

    @Override
    public void a(h_2 handler) {
        ProfileDatabaseAccess.checkUsageSince(since, handler);
    }
}
