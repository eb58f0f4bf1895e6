/*
 * Defers replacing one source's contacts: doReplaceContacts deletes that profile's rows for the
 * source name, then inserts this collection, emitting true only if rows came back; an empty
 * collection clears them and emits false.
 */
package com.fendetix.canttalk.rating;

import com.fendetix.canttalk.models.Activity2;

import java.util.Collection;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

final class UsageReplaceEmitter implements SingleOnSubscribe {

    private final long profileId;
    private final Activity2.Source source;
    private final Collection contacts;

    UsageReplaceEmitter(long profileId, Activity2.Source source, Collection contacts) {
        this.profileId = profileId;
        this.source = source;
        this.contacts = contacts;
    }

    @Override
    public void subscribe(SingleEmitter handler) {
        ProfileDatabaseAccess.doReplaceContacts(profileId, source, contacts, handler);
    }
}
