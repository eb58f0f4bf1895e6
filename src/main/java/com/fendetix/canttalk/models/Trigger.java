/*
 * Describes a trigger of one of the TriggerType kinds, identified by a key such as a Wi-Fi SSID or
 * a Bluetooth address. resolveLabel fills in a missing label from the type and key on first use
 * and keeps it. TriggerType supplies the icon and string resources shown for each kind.
 */
package com.fendetix.canttalk.models;

import android.content.Context;
import android.text.TextUtils;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.support.BluetoothNames;
import com.fendetix.canttalk.support.WifiNames;

import java.util.HashMap;
import java.util.Map;

public class Trigger {
	/**
	 * Defaults to MANUAL, so a trigger built with the no-argument constructor resolves its label
	 * from the manual title string.
	 */
	private TriggerType type = TriggerType.MANUAL;
	private String key, label;
	private boolean enabled;
	private long lastUsed;

	public Trigger() {
	}

	public Trigger(TriggerType type, String key, String label) {
		this.type = type;
		this.key = key;
		this.label = label;
	}

	public String resolveLabel(Context context) {
		// Runs only when the label is null or empty; the resolved text is stored in label, so
		// later calls return it without asking the context again.
		if (TextUtils.isEmpty(label))
			switch (getType()) {
				case WIFI:
					label = WifiNames.getNetworkName(context, getKey());
					break;
				case BLUETOOTH:
					label = BluetoothNames.resolveName(context, getKey());
					break;
				default:
					// MANUAL, HEADPHONES and UNKNOWN take their type's title string.
					label = context.getString(getType().getTitleRes());
			}
		return label;
	}

	@Override
	public boolean equals(Object o) {
		// Equality uses the key alone, so a Wi-Fi trigger and a Bluetooth trigger with the same
		// key are equal.
		return o instanceof Trigger ? ((Trigger) o).getKey().equals(getKey()) : super.equals(o);
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public TriggerType getType() {
		return type;
	}

	public void setType(TriggerType type) {
		this.type = type;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public long getLastUsed() {
		return lastUsed;
	}

	public void setLastUsed(long lastUsed) {
		this.lastUsed = lastUsed;
	}

	public long getProfileId() {
		// profileId is an alias of lastUsed; setting one overwrites the other.
		return lastUsed;
	}

	public void setProfileId(long profileId) {
		this.lastUsed = profileId;
	}

	public enum TriggerType {
		MANUAL(R.drawable.ic_manual, R.string.trigger_label_manual, R.string.trigger_label_manual_secondary, R.string.trigger_label_confirm_manual_text),
		BLUETOOTH(R.drawable.ic_bluetooth, R.string.trigger_label_bluetooth, R.string.trigger_label_bluetooth_secondary, R.string.trigger_label_confirm_bt_text),
		WIFI(R.drawable.ic_wifi, R.string.trigger_label_wifi, R.string.trigger_label_wifi_secondary, R.string.trigger_label_confirm_wifi_text),
		HEADPHONES(R.drawable.ic_headphones, R.string.trigger_label_headphones, R.string.trigger_label_headphones_secondary, R.string.trigger_label_confirm_headphones_text),
		/**
		 * UNKNOWN reuses its secondary string as its confirmation text.
		 */
		UNKNOWN(R.drawable.ic_alert, R.string.trigger_label_unknown, R.string.trigger_label_unknown_secondary, R.string.trigger_label_unknown_secondary);

		/**
		 * Filled with every constant; nothing reads it.
		 */
		private static final Map<String, TriggerType> byName = new HashMap<>();

		static {
			for (TriggerType entry : values())
				byName.put(entry.name(), entry);
		}

		/**
		 * Each constant holds four Android resource ids: an icon drawable plus title, subtitle and
		 * confirmation strings.
		 */
		private final int iconRes;
		private final int titleRes;
		private final int subtitleRes;
		private final int confirmRes;

		TriggerType(int iconRes, int titleRes, int subtitleRes, int confirmRes) {
			this.iconRes = iconRes;
			this.titleRes = titleRes;
			this.subtitleRes = subtitleRes;
			this.confirmRes = confirmRes;
		}

		public int getIconRes() {
			return iconRes;
		}

		public int getTitleRes() {
			return titleRes;
		}

		public int getSubtitleRes() {
			return subtitleRes;
		}

		public int getConfirmRes() {
			return confirmRes;
		}
	}
}
