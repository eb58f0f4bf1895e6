/*
 * Routes errors from the last-activity lookup in MessageBuilder.isReplyBlocked to
 * MessageBuilder.logError, through one shared instance.
 */
package com.fendetix.canttalk.support;

import io.reactivex.functions.Consumer;

final class ErrorLogger implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new ErrorLogger();

    private ErrorLogger() {}

    @Override
    public void accept(Throwable throwable) {
        MessageBuilder.logError(throwable);
    }
}
