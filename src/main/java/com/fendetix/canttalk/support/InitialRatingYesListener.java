/*
 * Handles the initial rating dialog's yes button by passing its stored context to RatingDialogs,
 * which then opens the rating dialog.
 */
package com.fendetix.canttalk.support;

import android.content.Context;
import android.content.DialogInterface;

final class InitialRatingYesListener implements DialogInterface.OnClickListener {

  private final Context context;

  InitialRatingYesListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    RatingDialogs.onInitialRatingYes(context, dialog, which);
  }
}
