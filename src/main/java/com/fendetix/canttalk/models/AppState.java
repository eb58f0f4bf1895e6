/*
 * Aggregates the loaded settings, triggers, contacts, phrases and contact shortlists, and answers
 * membership questions over them with linear scans. Setters store the given list reference itself
 * and getters hand back that same list, so callers share the held state and can mutate it.
 */
package com.fendetix.canttalk.models;

import java.util.ArrayList;
import java.util.List;

public class AppState {
	private Settings settings;
	/**
	 * Every list starts empty, so the lookups return false before any setter runs.
	 */
	private List<Trigger> triggers = new ArrayList<>();
	private List<Contact> contacts = new ArrayList<>();
	private List<Contact> recentContacts = new ArrayList<>();
	private List<Contact> frequentContacts = new ArrayList<>();
	private List<Phrase> phrases = new ArrayList<>();

	/* Triggers convenience */

	public boolean hasHeadphones() {
		// True when any trigger has the HEADPHONES type; neither this nor the key lookups below
		// check a trigger's enabled flag.
		return hasTriggerType(Trigger.TriggerType.HEADPHONES);
	}

	public boolean hasWifi(String ssid) {
		return hasTrigger(Trigger.TriggerType.WIFI, ssid);
	}

	public boolean hasBluetooth(String address) {
		return hasTrigger(Trigger.TriggerType.BLUETOOTH, address);
	}

	private boolean hasTriggerType(Trigger.TriggerType type) {
		for (Trigger trigger : triggers)
			if (trigger.getType() == type)
				return true;
		return false;
	}

	private boolean hasTrigger(Trigger.TriggerType type, String key) {
		// Both the type and the key must match, so a Wi-Fi trigger whose key equals a Bluetooth
		// address is not reported by hasBluetooth.
		for (Trigger trigger : triggers)
			if (trigger.getType() == type && trigger.getKey().equals(key))
				return true;
		return false;
	}

	/* Settings convenience */

	public boolean isActive() {
		// Treats the apps flag as the active flag; the enabled flag in Settings is not consulted.
		return getSettings().isAppsEnabled();
	}

	public boolean hasPhrase(String phrase) {
		// Compares each phrase's text with String.equals, so the match is exact and
		// case-sensitive.
		for (Phrase entry : phrases)
			if (entry.getText().equals(phrase))
				return true;
		return false;
	}

	public Settings getSettings() {
		return settings;
	}

	public void setSettings(Settings settings) {
		this.settings = settings;
	}

	public void setTriggers(List<Trigger> triggers) {
		this.triggers = triggers;
	}

	public List<Contact> getContacts() {
		return contacts;
	}

	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
	}

	public List<Contact> getRecentContacts() {
		return recentContacts;
	}

	public void setRecentContacts(List<Contact> recentContacts) {
		this.recentContacts = recentContacts;
	}

	public List<Contact> getFrequentContacts() {
		return frequentContacts;
	}

	public void setFrequentContacts(List<Contact> frequentContacts) {
		this.frequentContacts = frequentContacts;
	}

	public void setPhrases(List<Phrase> phrases) {
		this.phrases = phrases;
	}
}
