package com.fendetix.canttalk.profile.fragment;

/**
 * Forwards the refreshed calls flag to the presenter.
 */
final class BooleanConsumerB implements a.a.d.d_2 {

    private final ProfilePresenter presenter;

    BooleanConsumerB(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object disabled) {
        presenter.onCallsRefreshed((Boolean) disabled);
    }
}
