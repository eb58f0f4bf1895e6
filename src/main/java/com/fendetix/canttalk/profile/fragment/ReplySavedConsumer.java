package com.fendetix.canttalk.profile.fragment;

import a.a.d.d_2;

/**
 * Ends the reply save by hiding the progress message, whatever the result value.
 */
final class ReplySavedConsumer implements d_2<Boolean> {
    private final ProfilePresenter presenter;

    ReplySavedConsumer(ProfilePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void a(Boolean ok) {
        presenter.onReplySaved(ok);
    }
}
