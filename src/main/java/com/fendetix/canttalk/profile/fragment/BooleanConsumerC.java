package com.fendetix.canttalk.profile.fragment;

/**
 * Forwards the refreshed SMS flag to the presenter.
 */
final class BooleanConsumerC implements a.a.d.d_2 {

    private final ProfilePresenter presenter;

    BooleanConsumerC(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object disabled) {
        presenter.onSmsRefreshed((Boolean) disabled);
    }
}
