package com.fendetix.canttalk.models;

import com.fendetix.canttalk.rules.RuleDefs;

public class Event {
	private long id;
	private long timestamp;
	private String name;
	private RuleDefs.Rule contact;

	public Event() {
	}

	public Event(long timestamp, String name, RuleDefs.Rule contact) {
		this.timestamp = timestamp;
		this.name = name;
		this.contact = contact;
	}

	/**
	 * Events compare by id. An event also counts as equal to the exact RuleDefs.Rule instance it
	 * holds, which makes equals asymmetric.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof Event ? ((Event) o).getId() == getId() : o instanceof RuleDefs.Rule ? o == contact : super.equals(o);
	}

	@Override
	public int hashCode() {
		// The long id is cut to int, so ids that differ only in the high bits share a hash.
		return (int) getId();
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public RuleDefs.Rule getContact() {
		return contact;
	}

	public void setContact(RuleDefs.Rule contact) {
		this.contact = contact;
	}
}
