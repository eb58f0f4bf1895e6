package com.fendetix.canttalk.rating;

import a.a.h_2;

import java.util.List;

/**
 * Casts the loaded value to List. Any other type throws ClassCastException.
 */
final class ProfilesConsumer implements a.a.d.d_2 {
        private final h_2 emitter;

        ProfilesConsumer(h_2 emitter) {
            this.emitter = emitter;
        }
        @Override
        public void a(Object o) {
            RatingPrompt.onProfilesLoaded(emitter, (List) o);
        }
    }
