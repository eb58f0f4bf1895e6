/*
 * Last step of loadAppState: stores the APP-source contacts as the frequent contacts via
 * stepFrequentContacts and returns the same AppState instance that the earlier steps filled in.
 */
package com.fendetix.canttalk.rating;

import com.fendetix.canttalk.models.AppState;
import com.fendetix.canttalk.models.Contact;

import java.util.List;

import io.reactivex.functions.Function;

final class UsageResultMapper implements Function<List<Contact>, AppState> {

    private final AppState appState;

    UsageResultMapper(AppState appState) {
        this.appState = appState;
    }

    @Override
    public AppState apply(List<Contact> contacts) {
        return CantTalkRepository.stepFrequentContacts(appState, contacts);
    }
}
