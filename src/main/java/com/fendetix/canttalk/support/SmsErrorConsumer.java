package com.fendetix.canttalk.support;

import a.a.d.d_2;

/**
 * Shared callback that logs a failure to store an SMS reply's usage.
 */
final class SmsErrorConsumer implements d_2<Throwable> {
    static final d_2<Throwable> INSTANCE = new SmsErrorConsumer();

    private SmsErrorConsumer() {}

    @Override
    public void a(Throwable error) {
        MessageSender.onSmsError(error);
    }
}
