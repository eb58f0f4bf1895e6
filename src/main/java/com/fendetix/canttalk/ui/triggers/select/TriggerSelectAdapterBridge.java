/*
 * Connects the adapter's selection callback to the fragment. A tapped trigger reaches
 * notifyTriggerSelected and from there the fragment's own listener.
 */
package com.fendetix.canttalk.ui.triggers.select;

import com.fendetix.canttalk.models.Trigger;

final class TriggerSelectAdapterBridge implements TriggerSelectAdapter.OnTriggerSelectedListener {

    private final TriggerSelectFragment fragment;

    TriggerSelectAdapterBridge(TriggerSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTriggerSelected(Trigger trigger) {
        fragment.notifyTriggerSelected(trigger);
    }
}
