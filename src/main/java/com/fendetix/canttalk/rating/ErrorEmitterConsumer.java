package com.fendetix.canttalk.rating;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

/**
 * Consumer that hands a throwable together with its emitter on to RatingPrompt.
 */
final class ErrorEmitterConsumer implements Consumer<Throwable> {

    /** Emitter passed on with the error. */
    private final SingleEmitter handler;

    /**
     * @param handler Emitter to pass on with any error.
     */
    ErrorEmitterConsumer(SingleEmitter handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Throwable ex) {
        // The emitter goes along with the error so RatingPrompt can report the failure back
        // through it.
        RatingPrompt.onRatingError(handler, ex);
    }
}
