/*
 * RxJava success callback: the emitted Object is cast to Boolean before the presenter call, so a
 * value of any other type throws ClassCastException.
 */
package com.fendetix.canttalk.profile.fragment;

/**
 * Forwards the tutorial-pending flag to the presenter.
 */
final class BooleanConsumerB implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;

    BooleanConsumerB(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object pending) {
        presenter.onTutorialPendingChecked((Boolean) pending);
    }
}
