package com.fendetix.notification;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;

import listener.BaseNotificationListener;

/**
 * Whether the user has given the app's notification listener access, and whether the system has
 * connected it.
 */
public class AndroidCompat {
    public static boolean isNotificationAccessEnabled(Context context) {
        // Matches by package, so access given to any listener service of this app counts.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static boolean isNotificationListenerEnabled(Context context, Class<? extends NotificationListenerService> listener) {
        // The listener class is ignored, and the answer is the package-wide one.
        return isNotificationAccessEnabled(context);
    }

    public static boolean isNotificationListenerConnected(Context context) {
        // Reports the state that BaseNotificationListener keeps, which can be false even when
        // access is enabled.
        return BaseNotificationListener.isConnected();
    }

    /**
     * The settings screen returns to the fragment under request code 123.
     */
    public static void openNotificationListenerSettings(Fragment fragment) {
        // The fragment's onActivityResult receives this screen's return under 123.
        fragment.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 123);
    }
}
