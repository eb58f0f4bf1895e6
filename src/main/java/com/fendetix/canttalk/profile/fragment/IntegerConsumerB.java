package com.fendetix.canttalk.profile.fragment;

/**
 * Feeds the emitted calls count to the presenter.
 */
final class IntegerConsumerB implements a.a.d.d_2 {

    private final ProfilePresenter presenter;

    IntegerConsumerB(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object integer) {
        presenter.setCallsCount((Integer) integer);
    }
}
