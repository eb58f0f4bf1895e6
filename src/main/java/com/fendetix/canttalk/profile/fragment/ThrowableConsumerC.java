package com.fendetix.canttalk.profile.fragment;

/**
 * Routes load errors to onLoadError.
 */
final class ThrowableConsumerC implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;

    ThrowableConsumerC(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object error) {
        presenter.onLoadError((Throwable) error);
    }
}
