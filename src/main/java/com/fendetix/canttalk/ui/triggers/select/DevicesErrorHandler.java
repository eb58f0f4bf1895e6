package com.fendetix.canttalk.ui.triggers.select;

import a.a.d.d_2;

/**
 * Passes a load failure to the presenter, which shows a generic retrieval error.
 */
final class DevicesErrorHandler implements d_2 {

    private final TriggerSelectPresenter presenter;

    DevicesErrorHandler(TriggerSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object throwable) {
        presenter.onLoadError((Throwable) throwable);
    }
}
