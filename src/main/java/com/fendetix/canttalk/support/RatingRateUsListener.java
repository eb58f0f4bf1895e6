/*
 * Handles the rating dialog's rate-us button by passing its stored context to RatingDialogs, which
 * marks the app rated and opens the store page.
 */
package com.fendetix.canttalk.support;

import android.content.Context;
import android.content.DialogInterface;

final class RatingRateUsListener implements DialogInterface.OnClickListener {

  private final Context context;

  RatingRateUsListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    RatingDialogs.onRatingRateUs(context, dialog, which);
  }
}
