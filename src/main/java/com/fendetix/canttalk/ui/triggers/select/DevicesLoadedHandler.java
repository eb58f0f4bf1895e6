/*
 * Raw RxJava Consumer that takes the mapped trigger list and passes it, with the type fixed at
 * construction, to onDevicesLoaded. That method chooses between showing rows and showing an
 * empty-list message.
 */
package com.fendetix.canttalk.ui.triggers.select;

import io.reactivex.functions.Consumer;

import com.fendetix.canttalk.models.Trigger;

import java.util.List;

final class DevicesLoadedHandler implements Consumer {

    private final TriggerSelectPresenter presenter;
    private final Trigger.TriggerType type;

    DevicesLoadedHandler(TriggerSelectPresenter presenter, Trigger.TriggerType type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void accept(Object triggers) {
        presenter.onDevicesLoaded(type, (List) triggers);
    }
}
