/*
 * Stand-in for the maker's notification listener library, which no registry serves: the listener
 * service that receives each posted notification and hands on those that pass shouldProcess, and
 * knows whether the system has it connected.
 */
package listener;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public abstract class BaseNotificationListener extends NotificationListenerService {
    protected static final String TAG = "NotificationListener";

    private static volatile boolean connected;

    public static boolean isConnected() {
        return connected;
    }

    @Override
    public void onListenerConnected() {
        connected = true;
    }

    @Override
    public void onListenerDisconnected() {
        connected = false;
    }

    protected abstract boolean shouldProcess(StatusBarNotification sbn);

    protected abstract void onFilteredNotificationPosted(StatusBarNotification sbn, String rankingKey);

    /**
     * The platform's overload with the ranking map calls this one, so each notification is handled
     * once.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (shouldProcess(sbn)) {
            onFilteredNotificationPosted(sbn, sbn.getKey());
        }
    }
}
