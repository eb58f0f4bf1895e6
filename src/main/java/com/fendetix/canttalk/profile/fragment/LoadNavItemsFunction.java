/*
 * The flatMap step of loadProfile that turns the loaded Settings into the row list. loadNavItems
 * sets the profile switch, builds rows from the counts already cached, and returns the trigger
 * lookup mapped to those rows.
 */
package com.fendetix.canttalk.profile.fragment;

import android.content.Context;

import com.fendetix.canttalk.models.Settings;

import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.SingleSource;

final class LoadNavItemsFunction implements Function<Settings, SingleSource<List<Object>>> {
    private final ProfilePresenter presenter;
    private final Context context;

    LoadNavItemsFunction(ProfilePresenter presenter, Context context){
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public SingleSource<List<Object>> apply(Settings settings) {
        return presenter.loadNavItems(context, settings);
    }
}
