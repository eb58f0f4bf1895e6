package com.fendetix.canttalk.profile.fragment;

import android.support.v4.app.Fragment;

import io.reactivex.functions.Consumer;

/**
 * Handles the profile enable save; the name aside, it serves toggleProfileEnabled, and its
 * profile-updated broadcast asks the service to act on the triggers; nothing is stored.
 */
final class SmsEnabledConsumer implements Consumer<Boolean> {
    private final ProfilePresenter presenter;
    private final Fragment fragment;

    SmsEnabledConsumer(ProfilePresenter presenter, Fragment fragment) {
        this.presenter = presenter;
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean enabled) {
        presenter.onProfileEnabledSaved(fragment, enabled);
    }
}
