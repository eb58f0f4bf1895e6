package com.fendetix.canttalk.rating;

import a.a.h_2;
import a.a.i;

/**
 * Stateless, so one shared instance serves every getTutorialPending call.
 */
final class TutorialShownEmitter implements i {

    static final i INSTANCE = new TutorialShownEmitter();

    private TutorialShownEmitter() {

    }

    @Override
    public void a(h_2 handler) {
        // Reads the preference only when subscribed.
        CantTalkRepository.emitTutorialPending(handler);
    }
}
