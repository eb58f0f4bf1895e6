/*
 * Parcelable snapshot of a posted notification. The constructor pulls title, text, reply action,
 * people, icons and rule-specific extras out of the notification's extras, so these values survive
 * after the notification's own extras are stripped for parcelling. The parcel constructor and
 * writeToParcel must keep the same field order. The contact is set afterwards and is not written
 * to the parcel.
 */
package com.fendetix.canttalk.receiver.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;

import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.rules.RuleDispatcher;
import com.fendetix.notification.NotificationUtils;
import notification.WearAction;

public class NotificationInfo implements Parcelable {
    private final static String TAG = NotificationInfo.class.getSimpleName();

    private final String title;
    private final String text;
    private final String packageName;
    private final String selfDisplayName;
    private PendingIntent contentIntent;
    private WearAction action;
    private Notification notification;
    /**
     * Set only through setContact and not parcelled, so a copy rebuilt from a parcel has a null
     * contact.
     */
    private Contact contact;
    /**
     * A separate bundle that RuleDispatcher.copyRuleExtras fills from the notification's extras;
     * this bundle is the one parcelled and returned by getExtras.
     */
    private Bundle extras = new Bundle();
    private String[] people;
    private int icon;
    private Bitmap largeIcon;

    public NotificationInfo(Notification notification, String packageName){
        this.notification = notification;

        this.packageName = packageName;
        this.contentIntent = notification.contentIntent;
        this.action = NotificationUtils.findReplyAction(notification, packageName);

        // Null extras are read as an empty bundle.
        Bundle extras = NotificationCompat.getExtras(notification);
        if(extras == null) extras = new Bundle();

        String title = null;
        String text = null;
        // Title and text stay null when the extras are empty, which also covers notifications with
        // no extras at all.
        if(!extras.isEmpty()) {
            title = NotificationUtils.getTitle(extras);
            text = NotificationUtils.getMessage(extras);
        }
        this.title = title;
        this.text = text;

        this.selfDisplayName = extras.getString(NotificationCompat.EXTRA_SELF_DISPLAY_NAME);
        this.people = extras.getStringArray(NotificationCompat.EXTRA_PEOPLE);
        this.icon = extras.getInt(NotificationCompat.EXTRA_SMALL_ICON);
        // Read from the big large-icon extra and cast to Bitmap; a missing key gives null.
        this.largeIcon = (Bitmap) extras.get(NotificationCompat.EXTRA_LARGE_ICON_BIG);

        RuleDispatcher.copyRuleExtras(packageName, extras, this.extras);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change to one must be
     * made to the other.
     */
    private NotificationInfo(Parcel in){
        this.title = in.readString();
        this.text = in.readString();
        this.packageName = in.readString();
        this.contentIntent = in.readParcelable(PendingIntent.class.getClassLoader());
        this.action = in.readParcelable(WearAction.class.getClassLoader());
        this.notification = in.readParcelable(Notification.class.getClassLoader());
        this.extras = in.readBundle();
        this.selfDisplayName = in.readString();
        this.people = in.createStringArray();
        this.icon = in.readInt();
        this.largeIcon = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(text);
        parcel.writeString(packageName);
        parcel.writeParcelable(contentIntent, i);
        parcel.writeParcelable(action, i);
        //the notification's extras are dropped before parcelling; the values needed are kept in separate fields
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            notification.extras = null;
        // By this point, on KitKat and later, the held Notification object itself has had its
        // extras cleared. Afterwards this instance and anyone else holding that notification see
        // null extras; older versions write it unchanged.
        parcel.writeParcelable(notification, i);
        parcel.writeBundle(extras);
        parcel.writeString(selfDisplayName);
        parcel.writeStringArray(people);
        parcel.writeInt(icon);
        parcel.writeParcelable(largeIcon, i);
    }

    /**
     * Required by Parcelable; rebuilds instances through the private parcel constructor.
     */
    public static final Creator<NotificationInfo> CREATOR = new Creator<NotificationInfo>() {
        public NotificationInfo createFromParcel(Parcel in) {
            return new NotificationInfo(in);
        }

        public NotificationInfo[] newArray(int size) {
            return new NotificationInfo[size];
        }
    };

    public void setContact(Contact contact){
        this.contact = contact;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getPackageName() {
        return packageName;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public WearAction getAction() {
        return action;
    }

    public String getSelfDisplayName() {
        return selfDisplayName;
    }

    public String[] getPeople() {
        return people;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    public Contact getContact(){
        return contact;
    }

    /**
     * Returns the live bundle, so callers that change it change this instance.
     */
    public Bundle getExtras(){
        return extras;
    }
}
