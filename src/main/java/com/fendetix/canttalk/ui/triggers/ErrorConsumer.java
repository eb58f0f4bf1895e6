package com.fendetix.canttalk.ui.triggers;

import a.a.d.d_2;

/**
 * Shared error callback; the cast expects a Throwable.
 */
final class ErrorConsumer implements d_2 {

    static final d_2 INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
        //Prevent instantiation
    }

    @Override
    public void a(Object o) {
        TriggerCreatePresenter.logError((Throwable)o);
    }

}
