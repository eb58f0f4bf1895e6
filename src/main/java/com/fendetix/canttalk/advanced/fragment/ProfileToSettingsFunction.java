/*
 * Map step for the load. It casts the emitted profile to Settings and returns the presenter's list
 * of rows, using the Resources captured at construction for the labels.
 */
package com.fendetix.canttalk.advanced.fragment;

import android.content.res.Resources;

import com.fendetix.canttalk.models.Settings;

final class ProfileToSettingsFunction implements io.reactivex.functions.Function {

    private final AdvancedSettingsPresenter presenter;
    private final Resources resources;

    ProfileToSettingsFunction(AdvancedSettingsPresenter presenter, Resources resources) {
        this.presenter = presenter;
        this.resources = resources;
    }

    @Override
    public Object apply(Object o) {
        return presenter.mapProfileToSettings(resources, (Settings) o);
    }
}
