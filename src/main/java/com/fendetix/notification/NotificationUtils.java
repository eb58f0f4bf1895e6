/*
 * Pulls display text and a reply action out of posted notifications. getMessage and getTitle read
 * the notification's extras Bundle and log several other extras along the way. findReplyAction
 * searches the notification's actions for one whose RemoteInput result key looks like a reply
 * field and wraps the first match in a WearAction. On API 24 and later it tries the regular action
 * list first, then the actions stored by the wearable extender. Both searches share the
 * case-insensitive substring test in containsReplyKeyword.
 */
package com.fendetix.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.text.TextUtils;
import android.util.Log;

import notification.WearAction;

import java.util.List;

public class NotificationUtils {

    /**
     * Entries must stay lowercase: containsReplyKeyword lowercases the result key before testing,
     * so an uppercase entry could never match. For example, "android.intent.extra.TEXT" becomes
     * "android.intent.extra.text" and matches the second entry.
     */
    private static final String[] REPLY_KEYS = {
            "reply",
            "android.intent.extra.text"
    };

    private static final CharSequence REPLY_KEY = "reply";

    /**
     * Used only by the wearable fallback, which makes that search broader. A key like
     * "quick_input" is accepted there but not in the regular action scan.
     */
    private static final CharSequence INPUT_KEY = "input";

    /**
     * Reads the message text from the extras, falling back to the summary text
     * when the text is empty.
     */
    @TargetApi(19)
    public static String getMessage(Bundle extras) {

        Log.d("NOTIFICATIONUTILS", "Getting message from extras..");

        // Appending "" turns a missing extra into the text "null", so absent keys still show up in
        // the log.
        Log.d("Text", extras.getCharSequence(Notification.EXTRA_TEXT) + "");
        Log.d("Big Text", extras.getCharSequence(Notification.EXTRA_BIG_TEXT) + "");
        Log.d("Title Big", extras.getCharSequence(Notification.EXTRA_TITLE_BIG) + "");
        Log.d("Info text", extras.getCharSequence(Notification.EXTRA_INFO_TEXT) + "");
        Log.d("Info text", extras.getCharSequence(Notification.EXTRA_INFO_TEXT) + "");
        Log.d("Subtext", extras.getCharSequence(Notification.EXTRA_SUB_TEXT) + "");

        // getString returns null when the stored value is a styled CharSequence rather than a
        // String, so this line can log "null" even when the summary used below exists.
        Log.d("Summary", extras.getString(Notification.EXTRA_SUMMARY_TEXT) + "");

        String message = null;

        CharSequence tmp = extras.getCharSequence(Notification.EXTRA_TEXT);

        // TextUtils.isEmpty treats both null and "" as empty, so an empty text falls through to
        // the summary. When both are empty or missing, the method returns null.
        if (!TextUtils.isEmpty(tmp)) {
            message = tmp.toString();
        } else {
            tmp = extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT);
            if (!TextUtils.isEmpty(tmp)) {
                message = tmp.toString();
            }
        }
        return message;
    }

    /**
     * Reads the notification title from the extras.
     */
    @TargetApi(19)
    public static String getTitle(Bundle extras) {

        String title;

        Log.d("NOTIFICATIONUTILS", "Getting title from extras..");

        CharSequence tmp = extras.getCharSequence(Notification.EXTRA_TITLE);
        // A missing title gives null; toString drops any styling spans from a styled title.
        title = tmp != null ? tmp.toString() : null;

        Log.d("Title Big", extras.getString(Notification.EXTRA_TITLE_BIG) + "");

        return title;
    }


    /**
     * Returns null when neither search finds a reply-like input. The packageName and the flag true
     * are passed to WearAction unchanged.
     */
    public static WearAction findReplyAction(Notification notification,
                                                         String packageName) {
        NotificationCompat.Action actionWithReplyKey = null;
        // Before API 24 the regular action scan is skipped entirely, and only the wearable
        // extender actions are searched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            actionWithReplyKey = findRemoteInputAction(notification);
        }
        // Also reached on API 24 and later when the regular scan finds no matching action.
        if (actionWithReplyKey == null) {
            actionWithReplyKey = findReplyActionFallback(notification);
        }

        return actionWithReplyKey != null
                ? new WearAction(actionWithReplyKey, packageName, true)
                : null;
    }

    /**
     * Finds the first notification action that has a {@link RemoteInput} whose result key
     * contains one of the reply keywords.
     *
     * @param notification The notification which contains the action
     * @return The Action if a matching one is found, otherwise null
     */
    private static NotificationCompat.Action findRemoteInputAction(Notification notification) {
        // Scans actions in their stored order and returns the first action that has any matching
        // input, so a later and better match is never seen.
        for (int i = 0; i < NotificationCompat.getActionCount(notification); i++) {
            NotificationCompat.Action action = NotificationCompat.getAction(notification, i);

            // Actions without remote inputs, such as plain buttons, are skipped.
            if (action.getRemoteInputs() != null) {
                for (int j = 0; j < action.getRemoteInputs().length; j++) {
                    RemoteInput remoteInput = action.getRemoteInputs()[j];
                    if (containsReplyKeyword(remoteInput.getResultKey())) {
                        return action;
                    }
                }
            }
        }
        return null;
    }

    private static NotificationCompat.Action findReplyActionFallback(Notification notification) {
        // The extender reads its own action list from the notification's extras, which can differ
        // from the main action list scanned above.
        NotificationCompat.WearableExtender ev = new NotificationCompat.WearableExtender(notification);

        List<NotificationCompat.Action> actions = ev.getActions();
        for (NotificationCompat.Action action : actions) {
            if (action.getRemoteInputs() != null) {
                for (int i = 0; i < action.getRemoteInputs().length; i++) {
                    RemoteInput remoteInput = action.getRemoteInputs()[i];
                    if (containsReplyKeyword(remoteInput.getResultKey()) ||
                            remoteInput.getResultKey().toLowerCase().contains(INPUT_KEY)) {
                        return action;
                    }
                }
            }
        }
        return null;
    }

    private static boolean containsReplyKeyword(String inputKey) {
        // A null or empty key never counts as a reply key.
        if (!TextUtils.isEmpty(inputKey)) {
            String inputKeyLowercase = inputKey.toLowerCase();
            for (String replyKey : REPLY_KEYS) {
                // This is a substring test, so "quick_reply_text" matches "reply".
                if (inputKeyLowercase.contains(replyKey)) {
                    return true;
                }
            }
        }

        return false;
    }

}
