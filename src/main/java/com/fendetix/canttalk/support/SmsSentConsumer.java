/*
 * Passes the result of saving an SMS reply's usage to MessageSender.onSmsSent, which ignores it,
 * through one shared instance.
 */
package com.fendetix.canttalk.support;

import io.reactivex.functions.Consumer;

final class SmsSentConsumer implements Consumer<Boolean> {
    static final Consumer<Boolean> INSTANCE = new SmsSentConsumer();

    private SmsSentConsumer() {}

    @Override
    public void accept(Boolean result) {
        MessageSender.onSmsSent(result);
    }
}
