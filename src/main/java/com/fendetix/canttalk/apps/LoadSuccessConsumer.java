/*
 * Receives the zipped pair from the loading chain, with installed apps first and profile apps
 * second, and hands it to the presenter to show on the view.
 */
package com.fendetix.canttalk.apps;

import android.support.v4.util.Pair;

import com.fendetix.canttalk.models.Phrase;

import java.util.List;

import io.reactivex.functions.Consumer;

final class LoadSuccessConsumer implements Consumer {
    private final AppListPresenter presenter;

    LoadSuccessConsumer(AppListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object object) {
        presenter.onAppsLoaded((Pair<List<Phrase>, List<Phrase>>)object);
    }
}
