/*
 * Shared listener for the initial rating dialog's neutral button. It records an ask-later choice
 * through RatingDialogs.onAskLater.
 */
package com.fendetix.canttalk.support;

import android.content.DialogInterface;

final class AskLaterListener implements DialogInterface.OnClickListener {

  static final DialogInterface.OnClickListener INSTANCE = new AskLaterListener();

  private AskLaterListener() {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    RatingDialogs.onAskLater(dialog, which);
  }
}
