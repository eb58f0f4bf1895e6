/*
 * Forwards errors from saving an SMS reply's usage to MessageSender.onSmsError, through one shared
 * stateless instance.
 */
package com.fendetix.canttalk.support;

import io.reactivex.functions.Consumer;

final class SmsErrorConsumer implements Consumer<Throwable> {
    static final Consumer<Throwable> INSTANCE = new SmsErrorConsumer();

    private SmsErrorConsumer() {}

    @Override
    public void accept(Throwable error) {
        MessageSender.onSmsError(error);
    }
}
