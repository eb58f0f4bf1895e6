/*
 * Passes the loaded usage list to RatingPrompt.onRepliesCounted, which emits true once the list
 * holds at least 10 entries; for example, 9 entries emit false.
 */
package com.fendetix.canttalk.rating;

import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

final class RepliesConsumer implements Consumer {
        private final SingleEmitter emitter;

        RepliesConsumer(SingleEmitter emitter) {
            this.emitter = emitter;
        }
        @Override
        public void accept(Object o) {
            RatingPrompt.onRepliesCounted(emitter, (List) o);
        }
    }
