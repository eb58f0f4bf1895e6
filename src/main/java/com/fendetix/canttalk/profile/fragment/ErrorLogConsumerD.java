package com.fendetix.canttalk.profile.fragment;

/**
 * Stateless shared error callback that logs refresh failures.
 */
final class ErrorLogConsumerD implements a.a.d.d_2 {

    static final a.a.d.d_2 INSTANCE = new ErrorLogConsumerD();

    private ErrorLogConsumerD() {
    }

    @Override
    public void a(Object throwable) {
        ProfilePresenter.logRefreshFailure((Throwable) throwable);
    }
}
