package com.fendetix.canttalk.apps;

import java.util.Set;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Its subscribe calls emitApps, which stamps the profile id onto the apps and emits them once.
 */
final class SaveAppsSource implements SingleOnSubscribe {
    private final AppListPresenter presenter;
    private final Set apps;

    SaveAppsSource(AppListPresenter presenter, Set phrases) {
        this.presenter = presenter;
        this.apps = phrases;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        presenter.emitApps(apps, emitter);
    }
}
