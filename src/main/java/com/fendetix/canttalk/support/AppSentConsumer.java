package com.fendetix.canttalk.support;

import a.a.d.d_2;

/**
 * Shared no-op success callback for storing an app reply's usage.
 */
final class AppSentConsumer implements d_2<Boolean> {
    static final d_2<Boolean> INSTANCE = new AppSentConsumer();

    private AppSentConsumer() {}

    @Override
    public void a(Boolean result) {
        MessageSender.onAppSent(result);
    }
}
