/*
 * Defers the latest-usage lookup until subscription and hands its stored values to
 * queryLastActivityDate, which emits the matching time in milliseconds or 0.
 */
package com.fendetix.canttalk.rating;

import com.fendetix.canttalk.models.Activity2;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

final class AppUsageLookupEmitter implements SingleOnSubscribe {

    private final long profileId;
    private final Activity2.Source source;
    private final String extra;
    private final String address;
    private final String title;

    AppUsageLookupEmitter(long profileId, Activity2.Source source, String extra, String address, String title) {
        this.profileId = profileId;
        this.source = source;
        this.extra = extra;
        this.address = address;
        this.title = title;
    }

    @Override
    public void subscribe(SingleEmitter handler) {
        // Order matters: address is matched as the number and title as the name; with retry(1)
        // this can run twice.
        ProfileDatabaseAccess.queryLastActivityDate(profileId, source, extra, address, title, handler);
    }
}
