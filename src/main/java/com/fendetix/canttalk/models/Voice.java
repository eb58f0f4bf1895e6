/*
 * Names a voice by id and name, and formats the name for display.
 */
package com.fendetix.canttalk.models;

import android.content.Context;

import com.fendetix.canttalk.support.ShortcodeReplacer;

public class Voice {
	private long id;
	private String name;

	public Voice() {
	}

	public Voice(long id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getDisplayName(Context context) {
		// The stored name is passed through ShortcodeReplacer with the context; getName still
		// returns it unchanged.
		return ShortcodeReplacer.replaceShortcodes(context, getName());
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
