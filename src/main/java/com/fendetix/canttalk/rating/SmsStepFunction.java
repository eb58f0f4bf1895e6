package com.fendetix.canttalk.rating;

import a.a.d.e_2;

import com.fendetix.canttalk.models.AppState;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.models.Trigger;

import java.util.List;

/**
 * First step of loadAppState: it stores the triggers, then returns the query for the profile's SMS
 * contacts.
 */
final class SmsStepFunction implements e_2<List<Trigger>, a.a.j<List<Contact>>> {

    private final AppState latest;
    private final Settings profile;

    SmsStepFunction(AppState latest, Settings profile) {
        this.latest = latest;
        this.profile = profile;
    }
    @Override
    public a.a.j<List<Contact>> a(List<Trigger> triggers) {
        // stepTriggers writes into the shared state before the SMS query is returned.
        return CantTalkRepository.stepTriggers(latest, profile, triggers);
    }
}
