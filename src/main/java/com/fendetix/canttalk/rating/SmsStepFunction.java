/*
 * First step of loadAppState: receives the profile's triggers, stores them on the shared AppState
 * via stepTriggers, and returns the SMS-source contacts that CallsStepFunction receives next.
 */
package com.fendetix.canttalk.rating;

import com.fendetix.canttalk.models.AppState;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.models.Trigger;

import java.util.List;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

final class SmsStepFunction implements Function<List<Trigger>, SingleSource<List<Contact>>> {

    /**
     * One AppState built up across all steps; each step writes one field of it.
     */
    private final AppState latest;
    private final Settings profile;

    SmsStepFunction(AppState latest, Settings profile) {
        this.latest = latest;
        this.profile = profile;
    }
    @Override
    public SingleSource<List<Contact>> apply(List<Trigger> triggers) {
        return CantTalkRepository.stepTriggers(latest, profile, triggers);
    }
}
