/*
 * Fourth step of loadAppState: receives the profile's phrases, stores them on the shared AppState
 * through stepPhrases, and returns the Single of APP-source contacts that UsageResultMapper stores
 * last.
 */
package com.fendetix.canttalk.rating;

import com.fendetix.canttalk.models.AppState;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.models.Phrase;
import com.fendetix.canttalk.models.Settings;

import java.util.List;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

final class AppStepFunction implements Function<List<Phrase>, SingleSource<List<Contact>>> {

    private final AppState latest;
    private final Settings profile;

    AppStepFunction(AppState latest, Settings profile) {
        this.latest = latest;
        this.profile = profile;
    }

    /**
     * The phrases are written to latest before the app contacts query is subscribed.
     */
    @Override
    public SingleSource<List<Contact>> apply(List<Phrase> phrases) {
        return CantTalkRepository.stepPhrases(latest, profile, phrases);
    }
}
