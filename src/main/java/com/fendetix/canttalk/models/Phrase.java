/*
 * Represents a user phrase with display flags, an icon and usage statistics; its identity is its
 * text, while list searching uses its label.
 */
package com.fendetix.canttalk.models;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fendetix.list.adapter.Searchable;

public class Phrase implements Searchable {
	private String text;
	private String label;
	private boolean starred;
	private boolean hidden;
	private boolean recorded;
	private Bitmap icon;
	/**
	 * usageCount and lastUsed are plain values; nothing in this class increments or updates them.
	 */
	private int usageCount;
	private long lastUsed;

	public Phrase() {
	}

	public Phrase(String phrase) {
		this.text = phrase;
	}

	@Override
	public boolean equals(Object o) {
		// TextUtils.equals treats two null texts as equal, so two phrases built with the
		// no-argument constructor are equal.
		return o instanceof Phrase ? TextUtils.equals(((Phrase) o).getText(), getText()) : super.equals(o);
	}

	@Override
	public int hashCode() {
		return getText().hashCode();
	}

	//--- getters & setters ---

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isStarred() {
		return starred;
	}

	public void setStarred(boolean starred) {
		this.starred = starred;
	}

	public int getUsageCount() {
		return usageCount;
	}

	public void setUsageCount(int usageCount) {
		this.usageCount = usageCount;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public long getLastUsed() {
		return lastUsed;
	}

	public void setLastUsed(long lastUsed) {
		this.lastUsed = lastUsed;
	}

	@Override
	public String getSearchText() {
		// Returns the label rather than the text, and the label is null until setLabel is called.
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public boolean isRecorded() {
		return recorded;
	}

	public void setRecorded(boolean recorded) {
		this.recorded = recorded;
	}
}
