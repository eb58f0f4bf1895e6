package com.fendetix.canttalk.rating;

import a.a.d.e_2;

import com.fendetix.canttalk.models.AppState;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.models.Phrase;
import com.fendetix.canttalk.models.Settings;

import java.util.List;

/**
 * Fourth step of loadAppState: it stores the phrases, then returns the query for the app-source
 * contacts.
 */
final class AppStepFunction implements e_2<List<Phrase>, a.a.j<List<Contact>>> {

    private final AppState latest;
    private final Settings profile;

    AppStepFunction(AppState latest, Settings profile) {
        this.latest = latest;
        this.profile = profile;
    }

    @Override
    public a.a.j<List<Contact>> a(List<Phrase> phrases) {
        // After this step only the app contacts are left to load.
        return CantTalkRepository.stepPhrases(latest, profile, phrases);
    }
}
