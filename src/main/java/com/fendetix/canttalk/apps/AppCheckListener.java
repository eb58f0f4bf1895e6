/*
 * Links one row's checkbox to the adapter: each check change is passed to updateSelection along
 * with the holder this listener was made for.
 */
package com.fendetix.canttalk.apps;

final class AppCheckListener implements AppViewHolder.CheckedChangeListener {
    private final AppAdapter adapter;
    private final AppViewHolder holder;

    AppCheckListener(AppAdapter adapter, AppViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChange(boolean isChecked) {
        adapter.updateSelection(holder, isChecked);
    }
}
