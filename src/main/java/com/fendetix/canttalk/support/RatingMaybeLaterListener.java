/*
 * Shared listener for the rating dialog's maybe-later button. Through RatingDialogs, it has
 * RatingPrompt record that the user should be asked later.
 */
package com.fendetix.canttalk.support;

import android.content.DialogInterface;

final class RatingMaybeLaterListener implements DialogInterface.OnClickListener {

  static final DialogInterface.OnClickListener INSTANCE = new RatingMaybeLaterListener();

  private RatingMaybeLaterListener() {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    RatingDialogs.onRatingMaybeLater(dialog, which);
  }
}
