/*
 * Sorts the installed app list in place by name, ignoring case, with unnamed apps last.
 */
package com.fendetix.canttalk.apps;

import java.util.List;

import io.reactivex.functions.Consumer;

final class SortAppsConsumer implements Consumer {
    static final Consumer INSTANCE = new SortAppsConsumer();

    private SortAppsConsumer() {}

    @Override
    public void accept(Object object) {
        AppListPresenter.sortApps((List)object);
    }
}
