package com.fendetix.canttalk.rating;

import a.a.d.e_2;

import com.fendetix.canttalk.models.AppState;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.models.Settings;

import java.util.List;

/**
 * Second step of loadAppState: it stores the SMS contacts, then returns the query for the call
 * contacts.
 */
final class CallsStepFunction implements e_2<List<Contact>, a.a.j<List<Contact>>> {

    private final AppState latest;
    private final Settings profile;

    CallsStepFunction(AppState latest, Settings profile) {
        this.latest = latest;
        this.profile = profile;
    }

    @Override
    public a.a.j<List<Contact>> a(List<Contact> smsUsages) {
        // The SMS list is stored with setContacts; it is not kept under a separate SMS field.
        return CantTalkRepository.stepContacts(latest, profile, smsUsages);
    }
}
