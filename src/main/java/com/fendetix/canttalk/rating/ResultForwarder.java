/*
 * A stateless subscribe hook shared through INSTANCE; the private constructor keeps that the only
 * instance, and each subscription hands its own emitter to FeedbackFlow.
 */
package com.fendetix.canttalk.rating;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Forwards the result to the static {@link FeedbackFlow#handleResult(SingleEmitter)}.
 */
final class ResultForwarder implements SingleOnSubscribe {
    static final SingleOnSubscribe INSTANCE = new ResultForwarder();

    private ResultForwarder() {}

    @Override
    public void subscribe(SingleEmitter e) {
        FeedbackFlow.handleResult(e);
    }
}
