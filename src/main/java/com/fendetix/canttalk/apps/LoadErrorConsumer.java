/*
 * Receives an error from the app loading chain and hands it to the presenter, which logs it and
 * shows a list error.
 */
package com.fendetix.canttalk.apps;

import io.reactivex.functions.Consumer;

final class LoadErrorConsumer implements Consumer {
    private final AppListPresenter presenter;

    LoadErrorConsumer(AppListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object object) {
        presenter.onLoadError((Throwable)object);
    }
}
