package com.fendetix.canttalk.profile.fragment;

/**
 * Stateless shared error callback that logs failures of the SMS toggle.
 */
final class ErrorLogConsumerE implements a.a.d.d_2 {

    static final a.a.d.d_2 INSTANCE = new ErrorLogConsumerE();

    private ErrorLogConsumerE() {
    }

    @Override
    public void a(Object throwable) {
        ProfilePresenter.logSmsToggleFailure((Throwable) throwable);
    }
}
