package com.fendetix.canttalk.profile.fragment;

import android.content.Context;

/**
 * Passes a Boolean result and the captured context to onTriggerSaved; a non-Boolean value
 * throws ClassCastException.
 */
final class ContextBooleanConsumer implements io.reactivex.functions.Consumer {

    private final ProfilePresenter presenter;
    private final Context context;

    ContextBooleanConsumer(ProfilePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void accept(Object saved) {
        presenter.onTriggerSaved(context, (Boolean) saved);
    }
}
