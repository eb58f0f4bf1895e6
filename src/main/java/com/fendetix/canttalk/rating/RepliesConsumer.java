package com.fendetix.canttalk.rating;

import a.a.h_2;

import java.util.List;

/**
 * Receives the usage list, and only its size is used.
 */
final class RepliesConsumer implements a.a.d.d_2 {
        private final h_2 emitter;

        RepliesConsumer(h_2 emitter) {
            this.emitter = emitter;
        }
        @Override
        public void a(Object o) {
            RatingPrompt.onRepliesCounted(emitter, (List) o);
        }
    }
