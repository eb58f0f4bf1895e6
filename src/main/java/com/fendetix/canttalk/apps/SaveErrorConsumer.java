/*
 * Receives a save failure and hands it to the presenter, which logs it and shows a save error.
 */
package com.fendetix.canttalk.apps;

import io.reactivex.functions.Consumer;

final class SaveErrorConsumer implements Consumer {
    private final AppListPresenter presenter;

    SaveErrorConsumer(AppListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object object) {
        presenter.onSaveError((Throwable)object);
    }
}
