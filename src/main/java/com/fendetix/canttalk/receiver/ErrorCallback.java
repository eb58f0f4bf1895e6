/*
 * Stateless error consumer that casts whatever it receives to Throwable and hands it to
 * NotificationReceiver.logError.
 */
package com.fendetix.canttalk.receiver;

import io.reactivex.functions.Consumer;

final class ErrorCallback implements Consumer {
    static final Consumer INSTANCE = new ErrorCallback();
    private ErrorCallback(){}
    @Override
    public void accept(Object o) {
        NotificationReceiver.logError((Throwable) o);
    }
}
