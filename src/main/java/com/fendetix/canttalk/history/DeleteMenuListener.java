/*
 * Routes delete menu clicks to the fragment and returns its result, which marks the click as
 * handled.
 */
package com.fendetix.canttalk.history;

import android.view.MenuItem;

final class DeleteMenuListener implements MenuItem.OnMenuItemClickListener {

  private final HistoryFragment fragment;

  DeleteMenuListener(HistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return fragment.onDeleteClicked(item);
  }
}
