package com.fendetix.canttalk.profile.fragment;

/**
 * Stateless shared error callback that logs failures of the rating check.
 */
final class ErrorLogConsumerC implements io.reactivex.functions.Consumer {

    static final io.reactivex.functions.Consumer INSTANCE = new ErrorLogConsumerC();

    private ErrorLogConsumerC() {
    }

    @Override
    public void accept(Object throwable) {
        ProfilePresenter.logRatingCheckFailure((Throwable) throwable);
    }
}
