package com.fendetix.canttalk.profile.fragment;

/**
 * Stateless shared error callback that logs profile update failures.
 */
final class ErrorLogConsumer implements a.a.d.d_2 {

    static final a.a.d.d_2 INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public void a(Object throwable) {
        ProfilePresenter.logProfileUpdateFailure((Throwable) throwable);
    }
}
