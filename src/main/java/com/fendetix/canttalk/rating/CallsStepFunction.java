/*
 * Second step of loadAppState: takes the SMS-source contacts, stores them as the shared AppState's
 * contacts via stepContacts, and returns the CALLS-source contacts for ContactsStepFunction.
 */
package com.fendetix.canttalk.rating;

import com.fendetix.canttalk.models.AppState;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.models.Settings;

import java.util.List;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

final class CallsStepFunction implements Function<List<Contact>, SingleSource<List<Contact>>> {

    /**
     * The one AppState that every step of the chain writes into.
     */
    private final AppState latest;
    private final Settings profile;

    CallsStepFunction(AppState latest, Settings profile) {
        this.latest = latest;
        this.profile = profile;
    }

    @Override
    public SingleSource<List<Contact>> apply(List<Contact> smsUsages) {
        return CantTalkRepository.stepContacts(latest, profile, smsUsages);
    }
}
