package com.fendetix.canttalk.profile.fragment;

/**
 * Stateless shared error callback that logs trigger save failures.
 */
final class ErrorHandlerConsumer implements io.reactivex.functions.Consumer {

    static final io.reactivex.functions.Consumer INSTANCE = new ErrorHandlerConsumer();

    private ErrorHandlerConsumer() {
    }

    @Override
    public void accept(Object throwable) {
        ProfilePresenter.logTriggerSaveFailure((Throwable) throwable);
    }
}
