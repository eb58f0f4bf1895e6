/*
 * A Parcelable holder of a message's sender, text and time, so it can travel in an Intent or a
 * Bundle.
 */
package com.fendetix.canttalk.receiver.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A received SMS (or the sender of an MMS): who sent it, its text and when.
 */
public class ParsedSms implements Parcelable {
    public final String sender;
    public final String body;
    public final long when;

    public ParsedSms(String sender, String body, long when) {
        this.sender = sender;
        this.body = body;
        this.when = when;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: sender, body, when. Changing one
     * order without the other mixes up the fields.
     */
    protected ParsedSms(Parcel in) {
        sender = in.readString();
        body = in.readString();
        when = in.readLong();
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sender);
        dest.writeString(body);
        dest.writeLong(when);
    }

    public static final Creator<ParsedSms> CREATOR = new Creator<ParsedSms>() {
        @Override
        public ParsedSms createFromParcel(Parcel in) {
            return new ParsedSms(in);
        }

        @Override
        public ParsedSms[] newArray(int size) {
            return new ParsedSms[size];
        }
    };
}
