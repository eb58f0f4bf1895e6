/*
 * Click listener for a row's switch that forwards the tap to its holder's onToggleClicked, which
 * reads the switch's checked state.
 */
package com.fendetix.canttalk.ui.triggers.select;

import android.view.View;

final class TriggerToggleListener implements View.OnClickListener {

    private final TriggerViewHolder holder;

    TriggerToggleListener(TriggerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.onToggleClicked(v);
    }
}
