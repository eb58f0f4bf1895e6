package com.fendetix.canttalk.ui.triggers.select;

import a.a.d.d_2;

import com.fendetix.canttalk.models.Trigger;

import java.util.List;

/**
 * Delivers the mapped trigger list and the requested type to the presenter.
 */
final class DevicesLoadedHandler implements d_2 {

    private final TriggerSelectPresenter presenter;
    private final Trigger.TriggerType type;

    DevicesLoadedHandler(TriggerSelectPresenter presenter, Trigger.TriggerType type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void a(Object triggers) {
        presenter.onDevicesLoaded(type, (List) triggers);
    }
}
