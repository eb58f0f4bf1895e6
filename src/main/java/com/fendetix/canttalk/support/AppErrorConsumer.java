package com.fendetix.canttalk.support;

import a.a.d.d_2;

/**
 * Shared callback that logs a failure to store an app reply's usage.
 */
final class AppErrorConsumer implements d_2<Throwable> {
    static final d_2<Throwable> INSTANCE = new AppErrorConsumer();

    private AppErrorConsumer() {}

    @Override
    public void a(Throwable error) {
        MessageSender.onAppError(error);
    }
}
