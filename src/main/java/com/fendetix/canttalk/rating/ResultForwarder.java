package com.fendetix.canttalk.rating;

import a.a.h_2;

/**
 * Forwards the result to the static {@link FeedbackFlow#handleResult(h_2)}.
 */
final class ResultForwarder implements a.a.i {
    /**
     * Shared instance; it holds no state, so one object serves every caller.
     */
    static final a.a.i INSTANCE = new ResultForwarder();

    private ResultForwarder() {}

    @Override
    public void a(h_2 e) {
        FeedbackFlow.handleResult(e);
    }
}
