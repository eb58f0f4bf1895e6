/*
 * Forwards a tap on one row's settings button to the adapter along with that row's holder, which
 * the adapter uses to find the tapped phrase.
 */
package com.fendetix.canttalk.apps;

import android.view.View;

final class AppSettingsClickListener implements View.OnClickListener {
    private final AppAdapter adapter;
    private final AppViewHolder holder;

    AppSettingsClickListener(AppAdapter adapter, AppViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.onSettingsClicked(holder, v);
    }
}
