package com.fendetix.notification.util;

import android.os.Build;

/**
 * How received SMS PDUs are decoded on this Android version.
 */
public class PduUtils {

    /** From Android 6.0 each PDU is decoded with the format that comes with the message. */
    public static boolean requiresPduFormat() {
        // createFromPdu takes a format argument only from API 23.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
