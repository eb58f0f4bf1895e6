/*
 * Row click listener that forwards the tapped row's holder and view to the adapter. The adapter
 * then looks up the trigger bound to that holder; one instance is made per holder.
 */
package com.fendetix.canttalk.ui.triggers.select;

import android.view.View;

final class TriggerClickListener implements View.OnClickListener {

    private final TriggerSelectAdapter adapter;
    private final TriggerViewHolder holder;

    TriggerClickListener(TriggerSelectAdapter adapter, TriggerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View itemView) {
        adapter.onTriggerClicked(holder, itemView);
    }
}
