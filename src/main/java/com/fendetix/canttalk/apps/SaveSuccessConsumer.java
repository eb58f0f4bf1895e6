/*
 * Receives the save result and passes it to the presenter with the activity and navigate flag
 * captured at creation; navigate true finishes the screen, and false keeps it open.
 */
package com.fendetix.canttalk.apps;

import android.support.v4.app.FragmentActivity;

import io.reactivex.functions.Consumer;

final class SaveSuccessConsumer implements Consumer {
    private final AppListPresenter presenter;
    private final FragmentActivity activity;
    private final boolean navigate;

    SaveSuccessConsumer(AppListPresenter presenter, FragmentActivity activity, boolean navigate) {
        this.presenter = presenter;
        this.activity = activity;
        this.navigate = navigate;
    }

    @Override
    public void accept(Object object) {
        presenter.onSaveSuccess(activity, navigate, (Boolean)object);
    }
}
