/*
 * Third step of loadAppState: receives the CALLS-source contacts, hands them with the shared
 * AppState to stepRecentContacts, and passes the profile's phrases Single on to AppStepFunction.
 */
package com.fendetix.canttalk.rating;

import com.fendetix.canttalk.models.AppState;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.models.Phrase;
import com.fendetix.canttalk.models.Settings;

import java.util.List;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

final class ContactsStepFunction implements Function<List<Contact>, SingleSource<List<Phrase>>> {

    private final AppState latest;
    private final Settings profile;

    ContactsStepFunction(AppState latest, Settings profile) {
        this.latest = latest;
        this.profile = profile;
    }

    /**
     * This step sees only the call contacts; the SMS contacts were stored one step earlier by
     * CallsStepFunction.
     */
    @Override
    public SingleSource<List<Phrase>> apply(List<Contact> callUsages) {
        // Call contacts are stored as the recent contacts.
        return CantTalkRepository.stepRecentContacts(latest, profile, callUsages);
    }
}
