package com.fendetix.canttalk.profile.fragment;

/**
 * Forwards the refreshed SMS flag to the presenter.
 */
final class BooleanConsumerC implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;

    BooleanConsumerC(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object disabled) {
        presenter.onSmsRefreshed((Boolean) disabled);
    }
}
