package com.fendetix.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Bundle;
import android.util.Log;

/**
 * Holds only a static title lookup; it duplicates NotificationUtils.getTitle apart from the log
 * tag.
 */
public class NotificationTitle {

    private static final String LOG_TAG = NotificationTitle.class.getSimpleName();

    /**
     * Reads the notification title from the extras.
     */
    @TargetApi(19)
    public static String getTitle(Bundle extras) {

        String title;

        Log.d(LOG_TAG, "Getting title from extras..");

        // Returns null when the extras have no title; a styled title is returned as plain text.
        CharSequence tmp = extras.getCharSequence(Notification.EXTRA_TITLE);
        title = tmp != null ? tmp.toString() : null;

        Log.d("Title Big", extras.getString(Notification.EXTRA_TITLE_BIG) + "");

        return title;
    }
}
