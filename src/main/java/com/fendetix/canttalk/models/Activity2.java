/*
 * Holds one logged activity of source SMS, CALLS or APP as a plain bean whose fields are shared
 * between two naming schemes. The three create factories route their arguments into the generic
 * fields by position. The alias accessors at the end read and write those same fields, so setting
 * a value under one name changes what the other name returns.
 */
package com.fendetix.canttalk.models;

import java.util.Date;

public class Activity2 {
	/**
	 * Only contactId is initialised to -1; id starts at 0 until setId is called.
	 */
	private long id, contactId = -1;
	/**
	 * Set to the moment of construction, and no constructor or factory changes it, so a timestamp
	 * passed to a factory ends up in duration, not here.
	 */
	private Date date = new Date();
	private long duration;
	private String address, body, title, subtitle, packageName, extra;
	private Source source;

	public Activity2() {
	}

	public Activity2(Source source, long contactId, long duration, String address, String body, String title, String subtitle, String packageName) {
		this(source, contactId, duration, address, body, title, subtitle);
		this.packageName = packageName;
	}

	public Activity2(Source source, long contactId, long duration, String address, String body, String title, String subtitle) {
		this.source = source;
		this.contactId = contactId;
		this.duration = duration;
		this.address = address;
		this.body = body;
		this.title = title;
		this.subtitle = subtitle;
	}

	public static Activity2 createSms(long contactId, String address, long timestamp, String body, String extra, String packageName) {
		// Arguments shift by one slot: address is stored as body, body as title and extra as
		// subtitle, while the address field stays null and the extra field stays unset.
		return new Activity2(Source.SMS, contactId, timestamp, null, address, body, extra, packageName);
	}

	public static Activity2 createCall(long contactId, String address, long timestamp, String direction, String packageName) {
		// The address lands in body, title is null and direction becomes subtitle.
		return new Activity2(Source.CALLS, contactId, timestamp, null, address, null, direction, packageName);
	}

	public static Activity2 createApp(long contactId, long timestamp, String packageName, String nameAndPhone, String body, String speaker, String voice) {
		// Here packageName goes into address, speaker into title, voice into subtitle and
		// nameAndPhone into packageName, so getPackageName on an APP activity returns
		// nameAndPhone.
		return new Activity2(Source.APP, contactId, timestamp, packageName, body, speaker, voice, nameAndPhone);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getContactId() {
		return contactId;
	}

	public void setContactId(long contactId) {
		this.contactId = contactId;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Source getSource() {
		return source;
	}

	public void setSource(Source source) {
		this.source = source;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	// Names of the SentLog columns for the fields above.

	public long getProfileId() {
		// Each alias pair works on an existing field: profileId is duration, msg is title,
		// replySent is subtitle, type is source and selfDisplayName is packageName.
		return duration;
	}

	public void setProfileId(long profileId) {
		this.duration = profileId;
	}

	public String getMsg() {
		return title;
	}

	public void setMsg(String msg) {
		this.title = msg;
	}

	public String getReplySent() {
		return subtitle;
	}

	public void setReplySent(String replySent) {
		this.subtitle = replySent;
	}

	public Source getType() {
		return source;
	}

	public void setType(Source type) {
		this.source = type;
	}

	public String getSelfDisplayName() {
		return packageName;
	}

	public void setSelfDisplayName(String selfDisplayName) {
		this.packageName = selfDisplayName;
	}

	public enum Source {SMS, CALLS, APP}
}
