/*
 * Records a named rule event with its timestamp, identified by a numeric id once one is assigned.
 */
package com.fendetix.canttalk.models;

import com.fendetix.canttalk.rules.RuleDefs;

public class Event {
	private long id;
	private long timestamp;
	private String name;
	private RuleDefs.Rule rule;

	public Event() {
	}

	public Event(long timestamp, String name, RuleDefs.Rule rule) {
		// Leaves id at 0, so freshly built events compare equal to each other until setId runs.
		this.timestamp = timestamp;
		this.name = name;
		this.rule = rule;
	}

	/**
	 * Events compare by id. An event also counts as equal to the exact RuleDefs.Rule instance it
	 * holds, which makes equals asymmetric.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof Event ? ((Event) o).getId() == getId() : o instanceof RuleDefs.Rule ? o == rule : super.equals(o);
	}

	@Override
	public int hashCode() {
		// Hashes the id cast to int, matching equality between events by id.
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

	public RuleDefs.Rule getRule() {
		return rule;
	}

	public void setRule(RuleDefs.Rule rule) {
		this.rule = rule;
	}
}
