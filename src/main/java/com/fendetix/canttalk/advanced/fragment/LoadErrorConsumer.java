/*
 * Error consumer for the settings load. It casts the received object to Throwable and hands it to
 * the presenter's onLoadError.
 */
package com.fendetix.canttalk.advanced.fragment;

final class LoadErrorConsumer implements io.reactivex.functions.Consumer {

    private final AdvancedSettingsPresenter presenter;

    LoadErrorConsumer(AdvancedSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        presenter.onLoadError((Throwable) o);
    }
}
