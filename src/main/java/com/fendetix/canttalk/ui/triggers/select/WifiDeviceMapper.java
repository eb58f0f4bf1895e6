/*
 * Raw RxJava Function that turns the loaded network list into triggers through the presenter's
 * toWifiTriggers, with the trigger type fixed when the mapper is built.
 */
package com.fendetix.canttalk.ui.triggers.select;

import io.reactivex.functions.Function;

import com.fendetix.canttalk.models.Trigger;

import java.util.List;

final class WifiDeviceMapper implements Function {

    private final TriggerSelectPresenter presenter;
    private final Trigger.TriggerType type;

    WifiDeviceMapper(TriggerSelectPresenter presenter, Trigger.TriggerType type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public Object apply(Object obj) {
        // Unchecked cast: an input that is not a List throws ClassCastException here.
        return presenter.toWifiTriggers(type, (List) obj);
    }
}
