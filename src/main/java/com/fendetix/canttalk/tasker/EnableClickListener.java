/*
 * Forwards a tap on a row's on toggle to ProfileAdapter.onEnableClick, passing the view holder so
 * the adapter can find the tapped profile.
 */
package com.fendetix.canttalk.tasker;

import android.view.View;

final class EnableClickListener implements View.OnClickListener
{
  private final ProfileAdapter adapter;
  private final ProfileViewHolder holder;

  EnableClickListener(ProfileAdapter adapter, ProfileViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override public void onClick(View view) {
    adapter.onEnableClick(holder, view);
  }
}
