package com.fendetix.canttalk.profile.fragment;

/**
 * Passes the SMS toggle's save result together with the captured fragment; the Boolean cast is unchecked.
 */
final class ContextBooleanConsumerB implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;
    private final android.support.v4.app.Fragment fragment;

    ContextBooleanConsumerB(ProfilePresenter presenter, android.support.v4.app.Fragment fragment) {
        this.presenter = presenter;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object saved) {
        presenter.onSmsToggleSaved(fragment, (Boolean) saved);
    }
}
