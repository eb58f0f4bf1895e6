/*
 * Trigger toggle callback that keeps only the adapter, since the trigger arrives with each event;
 * it forwards the trigger and its flag to adapter.onTriggerToggled.
 */
package com.fendetix.canttalk.profile.fragment;

import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.ui.triggers.select.TriggerViewHolder;

final class TriggerToggleListener implements TriggerViewHolder.ToggleListener {

    private final ProfileAdapter adapter;

    TriggerToggleListener(ProfileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onToggled(Trigger trigger, boolean enabled) {
        adapter.onTriggerToggled(trigger, enabled);
    }
}
