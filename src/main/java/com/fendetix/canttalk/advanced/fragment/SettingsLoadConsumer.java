/*
 * Success consumer for the load. It casts the mapped result to a List and passes it to
 * onSettingsLoaded for display.
 */
package com.fendetix.canttalk.advanced.fragment;

import java.util.List;

final class SettingsLoadConsumer implements io.reactivex.functions.Consumer {

    private final AdvancedSettingsPresenter presenter;

    SettingsLoadConsumer(AdvancedSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        presenter.onSettingsLoaded((List) o);
    }
}
