/*
 * Passes a type tapped in a row holder on to the adapter's notifyTypeSelected, so the holder needs
 * no reference to the adapter.
 */
package com.fendetix.canttalk.ui.triggers.type;

import com.fendetix.canttalk.models.Trigger;

final class TriggerTypeClickBridge implements TriggerTypeViewHolder.TypeClickCallback {

    private final TriggerTypeAdapter adapter;

    TriggerTypeClickBridge(TriggerTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTypeClicked(Trigger.TriggerType type) {
        adapter.notifyTypeSelected(type);
    }
}
