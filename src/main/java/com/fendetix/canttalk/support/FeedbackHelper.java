/*
 * Builds an email intent for feedback and opens it through the system chooser, optionally after
 * DebugUtils attaches the debug log. showConfirmDialog asks the user about the log. Each of its
 * buttons calls sendFeedback, which passes the matching flag on to openFeedbackEmail.
 */
package com.fendetix.canttalk.support;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.fendetix.canttalk.R;

/**
 * Feedback by email to the app's support address, optionally with the debug log attached.
 */
public class FeedbackHelper {
    /**
     * Sole recipient put into every feedback email.
     */
    private static final String SUPPORT_EMAIL = "support@app.example";

    /**
     * Opens the user's email app with the given subject and, when asked, the debug log attached.
     */
    public static Intent openFeedbackEmail(Context context, int subjectRes, boolean attachLog) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email-style messages.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{SUPPORT_EMAIL});
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(subjectRes));
        if (attachLog) {
            try {
                // A failure while attaching is only printed, and the email still opens without the
                // log.
                DebugUtils.createUriGranter(context).accept(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent chooser = Intent.createChooser(intent, context.getString(subjectRes));
        // NEW_TASK lets the chooser start from a context that is not an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
        // Returns the send intent, not the chooser, and sendFeedback discards it.
        return intent;
    }

    public static void sendFeedback(Context context, int subjectRes, boolean attachLog) {
        openFeedbackEmail(context, subjectRes, attachLog);
    }

    /**
     * Asks whether to attach the debug log, then opens the feedback email.
     */
    public static void showConfirmDialog(final Context context, int titleRes, int textRes) {
        new AlertDialog.Builder(context, R.style.AppTheme_Dialog)
                .setTitle(titleRes)
                .setMessage(textRes)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both answers use the fixed feedback subject, while titleRes only titles
                        // the dialog.
                        sendFeedback(context, R.string.email_feedback_subject, true);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendFeedback(context, R.string.email_feedback_subject, false);
                    }
                })
                .show();
    }
}
