package com.fendetix.canttalk.profile.fragment;

/**
 * Stateless shared error callback that logs setting failures.
 */
final class ErrorHandlerConsumer implements a.a.d.d_2 {

    static final a.a.d.d_2 INSTANCE = new ErrorHandlerConsumer();

    private ErrorHandlerConsumer() {
    }

    @Override
    public void a(Object throwable) {
        ProfilePresenter.logSettingFailure((Throwable) throwable);
    }
}
