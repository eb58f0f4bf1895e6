/*
 * Defers the usage insert until subscription; insertUsage emits true when the returned row id is
 * above -1, and saveUsage retries once on error.
 */
package com.fendetix.canttalk.rating;

import com.fendetix.canttalk.models.Activity2;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

final class UsageEntryEmitter implements SingleOnSubscribe {

    private final Activity2 usage;

    UsageEntryEmitter(Activity2 usage) {
        this.usage = usage;
    }

    @Override
    public void subscribe(SingleEmitter handler) {
        ProfileDatabaseAccess.insertUsage(usage, handler);
    }
}
