/*
 * Forwards errors from saving an app reply's usage to MessageSender.onAppError, through one shared
 * stateless instance.
 */
package com.fendetix.canttalk.support;

import io.reactivex.functions.Consumer;

final class AppErrorConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new AppErrorConsumer();

    private AppErrorConsumer() {}

    @Override
    public void accept(Throwable error) {
        MessageSender.onAppError(error);
    }
}
