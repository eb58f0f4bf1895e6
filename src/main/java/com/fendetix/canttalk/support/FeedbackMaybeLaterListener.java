/*
 * Shared listener for the feedback dialog's maybe-later button. Through RatingDialogs, it has
 * RatingPrompt record that the user should be asked later.
 */
package com.fendetix.canttalk.support;

import android.content.DialogInterface;

final class FeedbackMaybeLaterListener implements DialogInterface.OnClickListener {

  static final DialogInterface.OnClickListener INSTANCE = new FeedbackMaybeLaterListener();

  private FeedbackMaybeLaterListener() {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    RatingDialogs.onFeedbackMaybeLater(dialog, which);
  }
}
