/*
 * Holds one promotional offer from a push message, with its creation time and a lifetime in hours,
 * and can travel between Android components as a Parcelable. fromMessage builds an instance only
 * when the data carries both an offer code and a ttl, and stamps it with the current time.
 * isExpired later compares the whole hours elapsed against that ttl. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.fendetix.canttalk.service.firebase;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Promo implements Parcelable
{
  public final String title;
  public final String body;
  public final long createdAt;
  public final int ttlHours;
  public final int offerCode;
  public final String theme;

  public Promo(String title, String body, long createdAt, int ttlHours, int offerCode, String theme)
  {
    this.title = title;
    this.body = body;
    this.createdAt = createdAt;
    this.ttlHours = ttlHours;
    this.offerCode = offerCode;
    this.theme = theme;
  }

  protected Promo(Parcel in)
  {
    title = in.readString();
    body = in.readString();
    createdAt = in.readLong();
    ttlHours = in.readInt();
    offerCode = in.readInt();
    theme = in.readString();
  }

  @Override public int describeContents()
  {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(title);
    dest.writeString(body);
    dest.writeLong(createdAt);
    dest.writeInt(ttlHours);
    dest.writeInt(offerCode);
    dest.writeString(theme);
  }

  public static final Creator<Promo> CREATOR = new Creator<Promo>() {
    @Override
    public Promo createFromParcel(Parcel in) {
      return new Promo(in);
    }

    @Override
    public Promo[] newArray(int size) {
      return new Promo[size];
    }
  };

  public boolean isExpired()
  {
    long timeSinceInMilis = System.currentTimeMillis() - createdAt;
    // convert truncates toward zero. With ttlHours 24, a promo 24h59m old gives hrs 24 and is
    // still live; it expires only from 25 hours on.
    long hrs = TimeUnit.HOURS.convert(timeSinceInMilis, TimeUnit.MILLISECONDS);
    return (hrs > ttlHours);
  }

  public static Promo fromMessage(String title, String body, Map<String, String> data)
  {
    Promo promo = null;
    // Both keys are required. theme is optional and stays null when absent, and a non-numeric
    // value makes parseInt throw.
    if (data.containsKey("offer_code") && data.containsKey("ttl")) {
      int offerCode = Integer.parseInt(data.get("offer_code"));
      int hoursToLive = Integer.parseInt(data.get("ttl"));
      String theme = data.get("theme");
      Calendar calendar = Calendar.getInstance();
      long timeInMs = calendar.getTimeInMillis();

      promo = new Promo(title, body, timeInMs, hoursToLive, offerCode, theme);
    }

    return promo;
  }
}
