/*
 * Stateless shared error callback: the private constructor leaves INSTANCE as the only object, and
 * it passes each Throwable to logSmsToggleFailure.
 */
package com.fendetix.canttalk.profile.fragment;

final class ErrorLogConsumerE implements io.reactivex.functions.Consumer {

    static final io.reactivex.functions.Consumer INSTANCE = new ErrorLogConsumerE();

    private ErrorLogConsumerE() {
    }

    @Override
    public void accept(Object throwable) {
        ProfilePresenter.logSmsToggleFailure((Throwable) throwable);
    }
}
