package com.fendetix.canttalk.profile.fragment;

/**
 * Feeds the emitted apps count to the presenter.
 */
final class IntegerConsumerA implements a.a.d.d_2 {

    private final ProfilePresenter presenter;

    IntegerConsumerA(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object integer) {
        presenter.setAppsCount((Integer) integer);
    }
}
