/*
 * Receives the calls-enabled save result from onCallsToggled and passes it, with the fragment, to
 * onCallsToggleSaved, which broadcasts, reloads listeners and refreshes regardless of the value.
 */
package com.fendetix.canttalk.profile.fragment;

import android.support.v4.app.Fragment;

import io.reactivex.functions.Consumer;

final class CallsToggleConsumer implements Consumer<Boolean>{
    private final ProfilePresenter presenter;
    private final Fragment fragment;

    CallsToggleConsumer(ProfilePresenter presenter, Fragment fragment){
        this.presenter = presenter;
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean saved){
        presenter.onCallsToggleSaved(fragment, saved);
    }
}
