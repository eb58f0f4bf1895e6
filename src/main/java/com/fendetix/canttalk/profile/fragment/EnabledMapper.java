package com.fendetix.canttalk.profile.fragment;

import com.fendetix.canttalk.models.Settings;

import a.a.d.e_2;
import a.a.j;

/**
 * Applies the requested enabled flag to the loaded settings and switches to the save stream.
 */
final class EnabledMapper implements e_2<Settings,j> {
    private final boolean enabled;

    EnabledMapper(boolean enabled){
        this.enabled = enabled;
    }

    @Override
    public j a(Settings settings) {
        return ProfilePresenter.updateProfile(enabled, settings);
    }
}
