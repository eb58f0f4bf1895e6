package com.fendetix.canttalk.support;

import android.content.Context;

import java.text.DateFormat;
import java.util.Date;

/**
 * The time and date texts of the reply shortcodes and the history rows, in the user's formats.
 */
public class DateFormats {

    public static String formatTime(Context context) {
        // Follows the user's 12- or 24-hour setting. Each call reads the current time.
        return android.text.format.DateFormat.getTimeFormat(context).format(new Date());
    }

    public static String formatDate() {
        // Uses the default locale's default style, not the user's Android date setting.
        return DateFormat.getDateInstance().format(new Date());
    }

    public static String formatDateTime(Context context, Date date) {
        // Short date and time joined by one space.
        return android.text.format.DateFormat.getDateFormat(context).format(date) + " "
                + android.text.format.DateFormat.getTimeFormat(context).format(date);
    }
}
