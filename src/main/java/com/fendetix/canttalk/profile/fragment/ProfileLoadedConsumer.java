package com.fendetix.canttalk.profile.fragment;

import com.fendetix.canttalk.models.Settings;

import a.a.d.d_2;

/**
 * First step of the load chain: starts the count queries for the loaded profile.
 */
final class ProfileLoadedConsumer implements d_2<Settings> {
    private final ProfilePresenter presenter;

    ProfileLoadedConsumer(ProfilePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void a(Settings settings) {
        presenter.observeProfile(settings);
    }
}
