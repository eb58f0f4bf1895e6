/*
 * Hands the loaded active-profile list to RatingPrompt.onProfilesLoaded along with the held
 * emitter; an empty list emits false, otherwise usages are counted next.
 */
package com.fendetix.canttalk.rating;

import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

final class ProfilesConsumer implements Consumer {
        private final SingleEmitter emitter;

        ProfilesConsumer(SingleEmitter emitter) {
            this.emitter = emitter;
        }
        @Override
        public void accept(Object o) {
            RatingPrompt.onProfilesLoaded(emitter, (List) o);
        }
    }
