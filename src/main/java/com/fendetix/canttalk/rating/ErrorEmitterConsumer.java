package com.fendetix.canttalk.rating;

import a.a.d.d_2;
import a.a.h_2;

/**
 * Consumer that hands a throwable together with its emitter on to RatingPrompt.
 */
final class ErrorEmitterConsumer implements d_2<Throwable> {

    /** Emitter passed on with the error. */
    private final h_2 handler;

    /**
     * @param handler Emitter to pass on with any error.
     */
    ErrorEmitterConsumer(h_2 handler) {
        this.handler = handler;
    }

    @Override
    public void a(Throwable ex) {
        // The emitter goes along with the error so RatingPrompt can report the failure back
        // through it.
        RatingPrompt.onRatingError(handler, ex);
    }
}
