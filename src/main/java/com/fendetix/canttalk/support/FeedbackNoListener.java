/*
 * Shared listener for the feedback dialog's no button. Through RatingDialogs, it records that the
 * user declined to give feedback.
 */
package com.fendetix.canttalk.support;

import android.content.DialogInterface;

final class FeedbackNoListener implements DialogInterface.OnClickListener {

  static final DialogInterface.OnClickListener INSTANCE = new FeedbackNoListener();

  private FeedbackNoListener() {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    RatingDialogs.onFeedbackNo(dialog, which);
  }
}
