/*
 * On subscription deleteUsages removes this profile's usage rows and emits true if the deleted
 * count is above 0: 4 rows gives true, none gives false.
 */
package com.fendetix.canttalk.rating;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Defers deleting the profile's usages until subscription.
 */
final class UsageCountEmitter implements SingleOnSubscribe {

    private final long profileId;

    UsageCountEmitter(long profileId) {
        this.profileId = profileId;
    }

    @Override
    public void subscribe(SingleEmitter handler) {
        ProfileDatabaseAccess.deleteUsages(profileId, handler);
    }
}
