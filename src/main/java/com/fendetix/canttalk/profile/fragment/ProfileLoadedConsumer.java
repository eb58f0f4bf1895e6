/*
 * The doOnSuccess step of loadProfile: it blocks on the three count queries for the loaded
 * settings, so the counts are cached before the rows are built.
 */
package com.fendetix.canttalk.profile.fragment;

import com.fendetix.canttalk.models.Settings;

import io.reactivex.functions.Consumer;

final class ProfileLoadedConsumer implements Consumer<Settings> {
    private final ProfilePresenter presenter;

    ProfileLoadedConsumer(ProfilePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void accept(Settings settings) {
        presenter.loadCounts(settings);
    }
}
