/*
 * Stateless singleton for getTutorialPending: on subscription emits true when the profile tutorial
 * flag is not yet stored as shown, false otherwise.
 */
package com.fendetix.canttalk.rating;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

final class TutorialShownEmitter implements SingleOnSubscribe {

    static final SingleOnSubscribe INSTANCE = new TutorialShownEmitter();

    private TutorialShownEmitter() {

    }

    @Override
    public void subscribe(SingleEmitter handler) {
        CantTalkRepository.emitTutorialPending(handler);
    }
}
