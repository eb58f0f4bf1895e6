package com.fendetix.canttalk.profile.fragment;

import io.reactivex.functions.Consumer;

/**
 * Ends the reply save by hiding the progress message; a failed save also shows an error.
 */
final class ReplySavedConsumer implements Consumer<Boolean> {
    private final ProfilePresenter presenter;

    ReplySavedConsumer(ProfilePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean ok) {
        presenter.onReplySaved(ok);
    }
}
