package com.fendetix.canttalk.profile.fragment;

/**
 * Routes stream errors to the presenter instance's onError.
 */
final class ErrorConsumer implements a.a.d.d_2 {

    private final ProfilePresenter presenter;

    ErrorConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object throwable) {
        presenter.onError((Throwable) throwable);
    }
}
