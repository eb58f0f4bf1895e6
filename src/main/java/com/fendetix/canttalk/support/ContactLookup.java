/*
 * Reads the phone's contacts through the ContentResolver and turns the rows into Contact objects.
 * One private helper, findContact, runs a query for an id and a display name and keeps only the
 * first row. The number lookup, the notification lookup and the title fallback all go through that
 * helper. loadAllContacts wraps its query in a Single, so nothing is read until something
 * subscribes, while the other lookups query at once on the caller's thread. Every query closes its
 * cursor in a finally block, and a null cursor counts as no result.
 */
package com.fendetix.canttalk.support;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.fendetix.canttalk.CantTalkApp;
import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.receiver.notification.NotificationInfo;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Lookups in the phone's contacts. A contact's id is its ContactsContract id, the id that the
 * contact pickers store.
 */
public class ContactLookup {

    /**
     * Every contact that has a phone number, with its first number.
     */
    public static Single<ArrayList<Contact>> loadAllContacts() {
        // The query runs again on each subscription, on whatever scheduler the subscriber picks.
        return Single.fromCallable(new Callable<ArrayList<Contact>>() {
            @Override
            public ArrayList<Contact> call() {
                ArrayList<Contact> contacts = new ArrayList<>();
                // Phone rows repeat a contact once per number, so only the first row seen for each
                // contact id is kept. A contact with two numbers gives one entry, holding the
                // number the provider returns first, since no sort order is asked for.
                Set<Long> seen = new HashSet<>();
                Cursor cursor = CantTalkApp.getInstance().getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER},
                        null, null, null);
                // A null cursor yields an empty list rather than an error.
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            if (seen.add(cursor.getLong(0))) {
                                contacts.add(new Contact((int) cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
                return contacts;
            }
        });
    }

    /**
     * Puts the entry for senders that are not in the contacts at the top of the list.
     */
    public static void addUnknownContact(ArrayList<Contact> contacts, Contact unknown) {
        // An empty or null name is replaced with the localised unknown-numbers label, and the
        // passed object itself is changed.
        if (TextUtils.isEmpty(unknown.name)) {
            unknown.name = CantTalkApp.getInstance().getString(R.string.unknown_numbers);
        }
        // Index 0 shifts every existing entry down by one.
        contacts.add(0, unknown);
    }

    /**
     * The contact with the given phone number, or null when it isn't in the contacts.
     */
    public static Contact findContactByNumber(Context context, String number) {
        // Null or empty numbers return null without any query.
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        // Uri.encode keeps characters such as '+' and '#' inside one path segment, so the filter
        // URI carries the whole number.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        return findContact(context.getContentResolver(), uri, null, null);
    }

    /**
     * Name of the contact with the given number, or null when no contact has it.
     */
    public static String findContactNameByNumber(Context context, String number) {
        Contact contact = findContactByNumber(context, number);
        return contact != null ? contact.name : null;
    }

    /**
     * The first phone number of the contact with the given id, or null.
     */
    public static String findPhoneNumber(Context context, long contactId) {
        // No sort order is given, so the first number is whichever row the provider returns first.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{String.valueOf(contactId)}, null);
        String number = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    number = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return number;
    }

    /**
     * The sender of a messaging app's notification: a person the notification names by a tel: or
     * contacts URI, otherwise the contact whose name is the notification's title.
     */
    public static Contact findContactForNotification(Context context, NotificationInfo notification) {
        ContentResolver resolver = context.getContentResolver();
        // Each person entry is tried in order and the first one that resolves wins. An entry that
        // matches nothing, or has any other scheme, falls through to the next.
        if (notification.getPeople() != null) {
            for (String person : notification.getPeople()) {
                Uri uri = Uri.parse(person);
                if ("tel".equals(uri.getScheme())) {
                    // For tel:12345 the scheme-specific part is 12345, which goes to the phone
                    // lookup.
                    Contact contact = findContactByNumber(context, uri.getSchemeSpecificPart());
                    if (contact != null) {
                        return contact;
                    }
                } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                    // A content URI is queried directly for its id and display name.
                    Contact contact = findContact(resolver, uri, null, null);
                    if (contact != null) {
                        return contact;
                    }
                }
            }
        }
        // When no person matched and there is no title, nothing is left to match.
        if (TextUtils.isEmpty(notification.getTitle())) {
            return null;
        }
        // The fallback needs an exact match on the whole display name, and the first matching
        // contact is returned.
        return findContact(resolver, ContactsContract.Contacts.CONTENT_URI,
                ContactsContract.Contacts.DISPLAY_NAME + " = ?", new String[]{notification.getTitle()});
    }

    /**
     * Queries uri for id and display name, applying the optional selection, and returns a Contact
     * from the first row, or null when the cursor is null or empty.
     */
    private static Contact findContact(ContentResolver resolver, Uri uri, String selection, String[] args) {
        Cursor cursor = resolver.query(uri,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, selection, args, null);
        Contact contact = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    contact = new Contact(cursor.getLong(0), cursor.getString(1));
                }
            } finally {
                cursor.close();
            }
        }
        return contact;
    }
}
