/*
 * Forwards a tap on a row's off toggle to ProfileAdapter.onDisableClick, passing the view holder
 * so the adapter can find the tapped profile.
 */
package com.fendetix.canttalk.tasker;

import android.view.View;

final class DisableClickListener implements View.OnClickListener
{
  private final ProfileAdapter adapter;
  private final ProfileViewHolder holder;

  DisableClickListener(ProfileAdapter adapter, ProfileViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override public void onClick(View view) {
    adapter.onDisableClick(holder, view);
  }
}
