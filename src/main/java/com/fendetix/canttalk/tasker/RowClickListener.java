/*
 * Forwards a tap on a whole row to ProfileAdapter.onItemClick, which toggles that row's expandable
 * section.
 */
package com.fendetix.canttalk.tasker;

import android.view.View;

final class RowClickListener implements View.OnClickListener
{
  private final ProfileViewHolder holder;

  RowClickListener(ProfileViewHolder holder) {
    this.holder = holder;
  }

  @Override public void onClick(View view) {
    ProfileAdapter.onItemClick(holder, view);
  }
}
