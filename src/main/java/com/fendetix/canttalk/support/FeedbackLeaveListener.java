/*
 * Handles the feedback dialog's leave-feedback button by passing its stored context to
 * RatingDialogs, which marks feedback as left and starts sending it.
 */
package com.fendetix.canttalk.support;

import android.content.Context;
import android.content.DialogInterface;

final class FeedbackLeaveListener implements DialogInterface.OnClickListener {

  private final Context context;

  FeedbackLeaveListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    RatingDialogs.onFeedbackLeave(context, dialog, which);
  }
}
