/*
 * Holds one named settings profile: a master enabled flag, per-source switches for SMS, calls and
 * apps, a voice and a timeout in milliseconds.
 */
package com.fendetix.canttalk.models;

import java.util.concurrent.TimeUnit;

public class Settings {
	private long id;
	private String name;
	/**
	 * Starts disabled, and the three source switches also default to false, so a new profile has
	 * everything off.
	 */
	private boolean enabled = false;
	private Voice voice;
	private boolean smsEnabled;
	private boolean callsEnabled;
	private boolean appsEnabled;
	/**
	 * Defaults to 15 minutes, which converts to 900000 milliseconds.
	 */
	private long timeoutMillis = TimeUnit.MILLISECONDS.convert(15, TimeUnit.MINUTES);

	public Settings() {
	}

	public Settings(long id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		// Profiles are equal when their ids match; name, flags and voice are ignored.
		return o instanceof Settings ? ((Settings) o).getId() == getId() : super.equals(o);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Voice getVoice() {
		return voice;
	}

	public void setVoice(Voice voice) {
		this.voice = voice;
	}

	public boolean isSmsEnabled() {
		return smsEnabled;
	}

	public void setSmsEnabled(boolean smsEnabled) {
		this.smsEnabled = smsEnabled;
	}

	public boolean isCallsEnabled() {
		return callsEnabled;
	}

	public void setCallsEnabled(boolean callsEnabled) {
		this.callsEnabled = callsEnabled;
	}

	public boolean isAppsEnabled() {
		return appsEnabled;
	}

	public void setAppsEnabled(boolean appsEnabled) {
		this.appsEnabled = appsEnabled;
	}

	public long getTimeoutMillis() {
		return timeoutMillis;
	}

	public void setTimeoutMillis(long timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}
}
