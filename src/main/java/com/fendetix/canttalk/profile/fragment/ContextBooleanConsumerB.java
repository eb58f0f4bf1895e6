package com.fendetix.canttalk.profile.fragment;

/**
 * Passes the SMS-disabled flag together with the captured fragment; the Boolean cast is unchecked.
 */
final class ContextBooleanConsumerB implements a.a.d.d_2 {

    private final ProfilePresenter presenter;
    private final android.support.v4.a.i fragment;

    ContextBooleanConsumerB(ProfilePresenter presenter, android.support.v4.a.i fragment) {
        this.presenter = presenter;
        this.fragment = fragment;
    }

    @Override
    public void a(Object disabled) {
        presenter.onSmsDisabled(fragment, (Boolean) disabled);
    }
}
