/*
 * Success handler for a trigger save: it holds the presenter and the trigger captured when the
 * save started, then reports the result.
 */
package com.fendetix.canttalk.ui.triggers;

import io.reactivex.functions.Consumer;

import com.fendetix.canttalk.models.Trigger;

final class SaveTriggerConsumer implements Consumer {

    private final TriggerCreatePresenter presenter;
    private final Trigger trigger;

    SaveTriggerConsumer(TriggerCreatePresenter presenter, Trigger trigger) {
        this.presenter = presenter;
        this.trigger = trigger;
    }

    @Override
    public void accept(Object saved) {
        // The emitted value is cast to Boolean, true meaning saved.
        this.presenter.onSaveComplete(this.trigger, (Boolean)saved);
    }

}
