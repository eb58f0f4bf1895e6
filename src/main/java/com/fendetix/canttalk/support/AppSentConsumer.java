/*
 * Passes the result of saving an app reply's usage to MessageSender.onAppSent, through one shared
 * stateless instance.
 */
package com.fendetix.canttalk.support;

import io.reactivex.functions.Consumer;

final class AppSentConsumer implements Consumer<Boolean> {
    static final Consumer<Boolean> INSTANCE = new AppSentConsumer();

    private AppSentConsumer() {}

    @Override
    public void accept(Boolean result) {
        MessageSender.onAppSent(result);
    }
}
