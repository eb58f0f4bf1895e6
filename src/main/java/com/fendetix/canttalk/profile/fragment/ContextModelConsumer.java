/*
 * RxJava consumer that casts the emitted value to Settings and passes it, with the fragment
 * captured at construction, to showPermissionStatus; a value of another type throws
 * ClassCastException.
 */
package com.fendetix.canttalk.profile.fragment;

import com.fendetix.canttalk.models.Settings;

final class ContextModelConsumer implements io.reactivex.functions.Consumer {
    private final ProfilePresenter presenter;
    private final android.support.v4.app.Fragment fragment;

    ContextModelConsumer(ProfilePresenter presenter, android.support.v4.app.Fragment fragment) {
        this.presenter = presenter;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object settings) {
        presenter.showPermissionStatus(fragment, (Settings) settings);
    }
}
