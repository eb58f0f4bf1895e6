/*
 * Runs a rating prompt made of three dialogs. From the initial dialog, yes opens a rating dialog
 * and no opens a feedback dialog. On any of the three dialogs, the neutral button records
 * ask-later through RatingPrompt. The other buttons record rated, declined to rate, feedback left
 * or declined to give feedback. Rate-us also opens the store page, and leave-feedback also starts
 * a feedback message. Button clicks reach the package-private handlers here through the small
 * listener classes.
 */
package com.fendetix.canttalk.support;

import android.content.Context;
import android.content.DialogInterface;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.rating.RatingPrompt;

public class RatingDialogs {

  public static void showInitialRatingDialog(Context context) {
    final android.support.v7.app.AlertDialog.Builder builder =
        new android.support.v7.app.AlertDialog.Builder(context, R.style.AppTheme_Dialog);
    builder.setMessage(R.string.initial_rating_title);
    builder.setPositiveButton(R.string.yes, new InitialRatingYesListener(context));
    builder.setNegativeButton(R.string.no, new InitialRatingNoListener(context));
    builder.setNeutralButton(R.string.ask_me_later, AskLaterListener.INSTANCE);
    // Each of the three dialogs is non-cancelable, so back presses and outside taps do not dismiss
    // it and the user must choose one of its three buttons.
    builder.setCancelable(false);
    builder.show();
  }

  static final void onInitialRatingYes(Context context, DialogInterface dialog, int which) {
    showRatingDialog(context);
  }

  static final void onInitialRatingNo(Context context, DialogInterface dialog, int which) {
    showFeedbackDialog(context);
  }

  static final void onAskLater(DialogInterface dialog, int which) {
    RatingPrompt.setAskLater();
  }

  private static void showRatingDialog(Context context) {
    final android.support.v7.app.AlertDialog.Builder builder =
        new android.support.v7.app.AlertDialog.Builder(context, R.style.AppTheme_Dialog);
    builder.setTitle(R.string.rating_title);
    builder.setMessage(R.string.rating_text);
    builder.setPositiveButton(R.string.rate_us, new RatingRateUsListener(context));
    builder.setNegativeButton(R.string.no, RatingNoListener.INSTANCE);
    builder.setNeutralButton(R.string.maybe_later, RatingMaybeLaterListener.INSTANCE);
    builder.setCancelable(false);
    builder.show();
  }

  /**
   * Marks the app as rated before opening the store link, so the choice is recorded even if
   * opening the link then fails.
   */
  static final void onRatingRateUs(Context context, DialogInterface dialog, int which) {
    RatingPrompt.markRated();
    StoreLauncher.openStoreLink(
        context, "https://play.google.com/store/apps/details?id=com.fendetix.canttalk");
  }

  static final void onRatingNo(DialogInterface dialog, int which) {
    RatingPrompt.setDeclinedToRate();
  }

  static final void onRatingMaybeLater(DialogInterface dialog, int which) {
    RatingPrompt.setAskLater();
  }

  private static void showFeedbackDialog(Context context) {
    final android.support.v7.app.AlertDialog.Builder builder =
        new android.support.v7.app.AlertDialog.Builder(context, R.style.AppTheme_Dialog);
    builder.setTitle(R.string.feedback_title);
    builder.setMessage(R.string.feedback_text);
    builder.setPositiveButton(R.string.leave_feedback, new FeedbackLeaveListener(context));
    builder.setNegativeButton(R.string.no, FeedbackNoListener.INSTANCE);
    builder.setNeutralButton(R.string.maybe_later, FeedbackMaybeLaterListener.INSTANCE);
    builder.setCancelable(false);
    builder.show();
  }

  /**
   * Marks feedback as left before starting the feedback message, so the prompt state is updated
   * even if sending then fails.
   */
  static final void onFeedbackLeave(Context context, DialogInterface dialog, int which) {
    RatingPrompt.markFeedbackLeft();
    FeedbackHelper.sendFeedback(context, R.string.email_feedback_subject, false);
  }

  static final void onFeedbackNo(DialogInterface dialog, int which) {
    RatingPrompt.setDeclinedToFeedback();
  }

  static final void onFeedbackMaybeLater(DialogInterface dialog, int which) {
    RatingPrompt.setAskLater();
  }
}
