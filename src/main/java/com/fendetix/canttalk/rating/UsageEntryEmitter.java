package com.fendetix.canttalk.rating;

import a.a.h_2;
import a.a.i;

import com.fendetix.canttalk.models.Activity2;

/**
 * Defers the usage insert until subscription and reports the insert flag through the emitter.
 */
final class UsageEntryEmitter implements i {

    private final Activity2 usage;

    UsageEntryEmitter(Activity2 usage) {
        this.usage = usage;
    }

    @Override
    public void a(h_2 handler) {
        ProfileDatabaseAccess.insertUsage(usage, handler);
    }
}
