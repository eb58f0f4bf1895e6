/*
 * Raw RxJava Consumer that casts a load failure to Throwable and passes it to the presenter's
 * onLoadError.
 */
package com.fendetix.canttalk.ui.triggers.select;

import io.reactivex.functions.Consumer;

final class DevicesErrorHandler implements Consumer {

    private final TriggerSelectPresenter presenter;

    DevicesErrorHandler(TriggerSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object throwable) {
        presenter.onLoadError((Throwable) throwable);
    }
}
