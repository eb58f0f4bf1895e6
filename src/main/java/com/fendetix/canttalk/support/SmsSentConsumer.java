package com.fendetix.canttalk.support;

import a.a.d.d_2;

/**
 * Shared no-op success callback for storing an SMS reply's usage.
 */
final class SmsSentConsumer implements d_2<Boolean> {
    static final d_2<Boolean> INSTANCE = new SmsSentConsumer();

    private SmsSentConsumer() {}

    @Override
    public void a(Boolean result) {
        MessageSender.onSmsSent(result);
    }
}
