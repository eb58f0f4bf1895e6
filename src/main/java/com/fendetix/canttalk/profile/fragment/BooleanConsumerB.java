package com.fendetix.canttalk.profile.fragment;

/**
 * Forwards the refreshed calls flag to the presenter.
 */
final class BooleanConsumerB implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;

    BooleanConsumerB(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object disabled) {
        presenter.onCallsRefreshed((Boolean) disabled);
    }
}
