/*
 * Singleton error handler that passes an RxJava error to TriggerCreatePresenter.logError.
 */
package com.fendetix.canttalk.ui.triggers;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {

    static final Consumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
        //Prevent instantiation
    }

    @Override
    public void accept(Object o) {
        // The raw Object is cast to Throwable.
        TriggerCreatePresenter.logError((Throwable)o);
    }

}
