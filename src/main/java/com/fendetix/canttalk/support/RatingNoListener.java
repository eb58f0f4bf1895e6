/*
 * Shared listener for the rating dialog's no button. Through RatingDialogs, it has RatingPrompt
 * record that the user declined to rate.
 */
package com.fendetix.canttalk.support;

import android.content.DialogInterface;

final class RatingNoListener implements DialogInterface.OnClickListener {

  static final DialogInterface.OnClickListener INSTANCE = new RatingNoListener();

  private RatingNoListener() {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    RatingDialogs.onRatingNo(dialog, which);
  }
}
