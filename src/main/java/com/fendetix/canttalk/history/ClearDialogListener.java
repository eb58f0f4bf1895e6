/*
 * Forwards the positive button of the clear-history dialog to the fragment, which starts the
 * delete and dismisses the dialog.
 */
package com.fendetix.canttalk.history;

import android.content.DialogInterface;

final class ClearDialogListener implements DialogInterface.OnClickListener {

  private final HistoryFragment fragment;

  ClearDialogListener(HistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog,
                      int which) {
    fragment.onClearConfirmed(dialog, which);
  }
}
