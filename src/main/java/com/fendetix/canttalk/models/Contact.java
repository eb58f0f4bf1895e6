/*
 * Models a searchable contact that is matched by id when both ids are known and by name otherwise.
 */
package com.fendetix.canttalk.models;

import android.graphics.Bitmap;

import com.fendetix.list.adapter.Searchable;

public class Contact implements Searchable {
	/**
	 * -1 marks a contact without a known id; equals then falls back to comparing names.
	 */
	public long id = -1;
	public String name;
	public String number;
	private Bitmap photo;
	private Voice voice;
	private long lastContacted;
	private Activity2.Source source;

	public Contact(long id) {
		// Starts with an empty name rather than null, because name-based equals dereferences it.
		name = "";
		this.id = id;
	}

	public Contact() {
	}

	public Contact(int id, String name, String number) {
		this.id = id;
		this.name = name;
		this.number = number;
	}

	public Contact(long id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		Contact other = (Contact) o;
		// If either id is -1 the names decide: Contact(-1, "Ann") equals Contact(7, "Ann"), while
		// Contact(3, "Ann") and Contact(4, "Ann") differ by id.
		return other.id == -1 || id == -1 ? other.name.equals(name) : other.id == id;
	}

	@Override
	public String getSearchText() {
		return name;
	}

	@Override
	public int hashCode() {
		return (int) id;
	}

	public static Contact createUnknown() {
		// Uses id -2017, not -1, so when compared with any contact that has a known id it compares
		// by id.
		return new Contact(-2017L);
	}

	public long getId() {
		return id;
	}

	public Voice getVoice() {
		return voice;
	}

	public void setVoice(Voice voice) {
		this.voice = voice;
	}

	public long getLastContacted() {
		return lastContacted;
	}

	public void setLastContacted(long lastContacted) {
		this.lastContacted = lastContacted;
	}

	public Bitmap getPhoto() {
		return photo;
	}

	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}

	public Activity2.Source getSource() {
		return source;
	}

	public void setSource(Activity2.Source source) {
		this.source = source;
	}
}
