/*
 * Receives the result of the apps-enabled save from onAppsToggled and forwards it, with the
 * captured context and fragment, to onAppsToggleSaved. That method broadcasts the update, reloads
 * listeners and refreshes whatever the Boolean is.
 */
package com.fendetix.canttalk.profile.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import io.reactivex.functions.Consumer;

final class AppsToggleConsumer implements Consumer<Boolean>{
    private final ProfilePresenter presenter;
    private final Context context;
    private final Fragment fragment;

    AppsToggleConsumer(ProfilePresenter presenter, Context context, Fragment fragment){
        this.presenter = presenter;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean saved){
        presenter.onAppsToggleSaved(context, fragment, saved);
    }
}
