/*
 * RxJava success callback that casts the emitted value to Boolean for onRatingPromptChecked, so
 * any other type throws ClassCastException.
 */
package com.fendetix.canttalk.profile.fragment;

/**
 * Forwards the rating check's result to the presenter.
 */
final class BooleanConsumerC implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;

    BooleanConsumerC(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object show) {
        presenter.onRatingPromptChecked((Boolean) show);
    }
}
