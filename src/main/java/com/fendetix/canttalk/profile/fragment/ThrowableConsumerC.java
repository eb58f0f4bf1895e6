package com.fendetix.canttalk.profile.fragment;

/**
 * Routes load errors to onLoadError.
 */
final class ThrowableConsumerC implements a.a.d.d_2 {

    private final ProfilePresenter presenter;

    ThrowableConsumerC(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object error) {
        presenter.onLoadError((Throwable) error);
    }
}
