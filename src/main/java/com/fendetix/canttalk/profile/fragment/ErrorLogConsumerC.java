package com.fendetix.canttalk.profile.fragment;

/**
 * Stateless shared error callback that logs write failures.
 */
final class ErrorLogConsumerC implements a.a.d.d_2 {

    static final a.a.d.d_2 INSTANCE = new ErrorLogConsumerC();

    private ErrorLogConsumerC() {
    }

    @Override
    public void a(Object throwable) {
        ProfilePresenter.logWriteFailure((Throwable) throwable);
    }
}
