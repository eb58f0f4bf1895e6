package com.fendetix.canttalk.profile.fragment;

/**
 * Feeds the emitted SMS count to the presenter.
 */
final class IntegerConsumerC implements a.a.d.d_2 {

    private final ProfilePresenter presenter;

    IntegerConsumerC(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object integer) {
        presenter.setSmsCount((Integer) integer);
    }
}
