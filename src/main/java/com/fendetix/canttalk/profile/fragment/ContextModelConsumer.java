package com.fendetix.canttalk.profile.fragment;

import com.fendetix.canttalk.models.Settings;

/**
 * Passes the emitted Settings value and the captured fragment to showPermissionStatus; any other
 * type throws on the cast.
 */
final class ContextModelConsumer implements a.a.d.d_2 {
    private final ProfilePresenter presenter;
    private final android.support.v4.a.i fragment;

    ContextModelConsumer(ProfilePresenter presenter, android.support.v4.a.i fragment) {
        this.presenter = presenter;
        this.fragment = fragment;
    }

    @Override
    public void a(Object permissions) {
        presenter.showPermissionStatus(fragment, (Settings) permissions);
    }
}
