package com.fendetix.canttalk.support;

import a.a.d.d_2;

/**
 * Shared stateless error callback for the last-usage lookup.
 */
final class ErrorLogger implements d_2<Throwable> {
    static final d_2<Throwable> INSTANCE = new ErrorLogger();

    private ErrorLogger() {}

    @Override
    public void a(Throwable throwable) {
        MessageBuilder.logError(throwable);
    }
}
