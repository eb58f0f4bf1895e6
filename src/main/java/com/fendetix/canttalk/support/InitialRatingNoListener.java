/*
 * Handles the initial rating dialog's no button by passing its stored context to RatingDialogs,
 * which then opens the feedback dialog.
 */
package com.fendetix.canttalk.support;

import android.content.Context;
import android.content.DialogInterface;

final class InitialRatingNoListener implements DialogInterface.OnClickListener {
  private final Context context;

  InitialRatingNoListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    RatingDialogs.onInitialRatingNo(context, dialog, which);
  }
}
