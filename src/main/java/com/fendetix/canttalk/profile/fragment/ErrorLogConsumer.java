/*
 * Stateless shared error callback: the private constructor leaves INSTANCE as the only object, and
 * it passes each Throwable to logProfileUpdateFailure.
 */
package com.fendetix.canttalk.profile.fragment;

final class ErrorLogConsumer implements io.reactivex.functions.Consumer {

    static final io.reactivex.functions.Consumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public void accept(Object throwable) {
        ProfilePresenter.logProfileUpdateFailure((Throwable) throwable);
    }
}
