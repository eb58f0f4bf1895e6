/*
 * Pairs a StatusBarNotification with a key and a scheduled timeout handle. Equality between these
 * wrappers uses either the notification group or the package name, depending on what the device
 * version supports.
 */
package notification;

import android.annotation.SuppressLint;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import com.fendetix.common.util.DeviceVersion;

import java.util.concurrent.ScheduledFuture;

public class StatusNotification {
	private StatusBarNotification notification;
	private ScheduledFuture<?> timeout;
	private String key;

	@SuppressLint("NewApi")
	public StatusNotification(StatusBarNotification notification) {
		this.notification = notification;
		// The key is null on devices where DeviceVersion reports no notification-key support,
		// unless setKey fills it later.
		this.key = DeviceVersion.supportsNotificationKey() ? notification.getKey() : null;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public StatusBarNotification getStatusBarNotification() {
		return notification;
	}

	public void setTimeout(ScheduledFuture<?> timeout) {
		this.timeout = timeout;
	}

	public ScheduledFuture<?> getTimeout() {
		return timeout;
	}

	@Override
	public boolean equals(Object o) {
		if (DeviceVersion.supportsTickerCompare()) {
			String ticker = NotificationCompat.getGroup(((StatusNotification) o).getStatusBarNotification().getNotification());
			String thisTicker = NotificationCompat.getGroup(notification.getNotification());
			// Two notifications match only when both have a group and the group strings are equal;
			// a missing group on either side means not equal.
			return ticker != null && thisTicker != null && ticker.equals(thisTicker);
		}

		return ((StatusNotification) o).getStatusBarNotification().getPackageName().equals(notification.getPackageName());
	}
}
