/*
 * Row click callback for trigger rows; it holds the adapter and holder so that
 * adapter.onTriggerClicked resolves the click to the holder's current Trigger.
 */
package com.fendetix.canttalk.profile.fragment;

import android.view.View;

import com.fendetix.canttalk.ui.triggers.select.TriggerViewHolder;

final class TriggerClickListener implements View.OnClickListener {

    private final ProfileAdapter adapter;
    private final TriggerViewHolder holder;

    TriggerClickListener(ProfileAdapter adapter,
            TriggerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.onTriggerClicked(holder, v);
    }
}
