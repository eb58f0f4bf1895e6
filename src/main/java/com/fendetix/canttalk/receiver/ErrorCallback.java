package com.fendetix.canttalk.receiver;

import a.a.d.d_2;

/**
 * Stateless error step; only prints the stack trace.
 */
final class ErrorCallback implements d_2 {
    static final d_2 INSTANCE = new ErrorCallback();
    private ErrorCallback(){}
    @Override
    public void a(Object o) {
        NotificationReceiver.logError((Throwable) o);
    }
}
