package com.fendetix.canttalk.advanced.fragment;

import java.util.List;

/**
 * Hands loaded setting rows to the presenter.
 */
final class SettingsLoadConsumer implements a.a.d.d_2 {

    private final AdvancedSettingsPresenter presenter;

    SettingsLoadConsumer(AdvancedSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object o) {
        presenter.onSettingsLoaded((List) o);
    }
}
