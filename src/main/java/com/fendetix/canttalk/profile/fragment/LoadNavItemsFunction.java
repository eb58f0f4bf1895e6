package com.fendetix.canttalk.profile.fragment;

import android.content.Context;

import com.fendetix.canttalk.models.Settings;

import java.util.List;

import a.a.d.e_2;
import a.a.j;

/**
 * Turns the loaded settings into the nav-item stream, keeping the context for resource lookups.
 */
final class LoadNavItemsFunction implements e_2<Settings, j<List<Object>>> {
    private final ProfilePresenter presenter;
    private final Context context;

    LoadNavItemsFunction(ProfilePresenter presenter, Context context){
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public j<List<Object>> a(Settings settings) {
        return presenter.loadNavItems(context, settings);
    }
}
