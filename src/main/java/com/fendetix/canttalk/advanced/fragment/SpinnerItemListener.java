/*
 * Links one spinner row to its adapter. Each chosen item index is forwarded together with the
 * holder, so the adapter can find the row by the holder's current adapter position.
 */
package com.fendetix.canttalk.advanced.fragment;

import com.fendetix.canttalk.advanced.fragment.adapter.AdvancedSpinnerViewHolder;

final class SpinnerItemListener implements AdvancedSpinnerViewHolder.OnSpinnerItemListener {

    private final AdvancedSettingsAdapter adapter;
    private final AdvancedSpinnerViewHolder holder;

    SpinnerItemListener(AdvancedSettingsAdapter adapter, AdvancedSpinnerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onItemChosen(int itemPosition) {
        adapter.onSpinnerItemSelected(holder, itemPosition);
    }
}
