/*
 * Stand-in for the maker's common library, which no registry serves: which notification features
 * the device's Android version has.
 */
package com.fendetix.common.util;

import android.os.Build;

public final class DeviceVersion {

    private DeviceVersion() {
    }

    /** StatusBarNotification.getKey arrived with API 20. */
    public static boolean supportsNotificationKey() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }

    /** Notifications carry the compared text from API 20 on. */
    public static boolean supportsTickerCompare() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }
}
