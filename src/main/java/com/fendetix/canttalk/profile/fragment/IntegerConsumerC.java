package com.fendetix.canttalk.profile.fragment;

/**
 * Feeds the emitted SMS count to the presenter.
 */
final class IntegerConsumerC implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;

    IntegerConsumerC(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object integer) {
        presenter.setSmsCount((Integer) integer);
    }
}
