/*
 * Runs on the loaded pair before it reaches the view and marks each installed app that has rules
 * as recorded, so that its row shows a settings button.
 */
package com.fendetix.canttalk.apps;

import android.support.v4.util.Pair;

import com.fendetix.canttalk.models.Phrase;

import java.util.List;

import io.reactivex.functions.Consumer;

final class MarkContactAppsConsumer implements Consumer {
    static final Consumer INSTANCE = new MarkContactAppsConsumer();

    private MarkContactAppsConsumer() {}

    @Override
    public void accept(Object object) {
        AppListPresenter.markAppsWithRules((Pair<List<Phrase>, List<Phrase>>) object);
    }
}
