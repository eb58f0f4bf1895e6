package com.fendetix.canttalk.profile.fragment;

/**
 * Stateless shared error callback that logs failures of the tutorial check.
 */
final class ErrorLogConsumerD implements io.reactivex.functions.Consumer {

    static final io.reactivex.functions.Consumer INSTANCE = new ErrorLogConsumerD();

    private ErrorLogConsumerD() {
    }

    @Override
    public void accept(Object throwable) {
        ProfilePresenter.logTutorialCheckFailure((Throwable) throwable);
    }
}
