/*
 * Decides whether an incoming call, SMS or app notification gets an automatic reply under the
 * current profile, and if so builds the Activity2 record for it; null means no reply. Each builder
 * first checks its own preconditions, then filters the sender in resolveContact and picks a voice.
 * Last, isReplyBlocked blocks on a repository lookup of the last reply and applies the profile
 * timeout through TimeoutConsumer and checkTimeout. The package-private helpers serve as targets
 * for the small consumer classes.
 */
package com.fendetix.canttalk.support;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.crash.FirebaseCrash;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.Activity2.Source;
import com.fendetix.canttalk.models.AppState;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.models.Event;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.rating.CantTalkRepository;
import com.fendetix.canttalk.receiver.notification.NotificationInfo;
import com.fendetix.canttalk.receiver.notification.ParsedSms;
import com.fendetix.canttalk.rules.RuleDispatcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageBuilder {
    private static final String TAG = MessageBuilder.class.getName();

    /**
     * A call with an empty or null number gets no reply, since there is no address to answer.
     * Otherwise the check uses the recent-contacts list.
     */
    public static Activity2 buildCallMessage(Context context, AppState appState, String incomingNumber) {
        Activity2 result = null;

        if(TextUtils.isEmpty(incomingNumber)) {
            DebugUtils.log(TAG,"Sender is unknown, can't reply..");
        } else {
            result = buildMessage(context, appState, incomingNumber, null, Source.CALLS);
        }

        return result;
    }

    /**
     * Applies the same rule to SMS: an unknown sender yields null. Otherwise the message body is
     * carried into the reply record and the check uses the profile's contact list.
     */
    public static Activity2 buildSmsMessage(Context context, AppState appState, ParsedSms sms) {
        Activity2 result = null;

        if(TextUtils.isEmpty(sms.sender)) {
            DebugUtils.log(TAG,"Sender is unknown, can't reply..");
        } else {
            result = buildMessage(context, appState, sms.sender, sms.body, Source.SMS);
        }

        return result;
    }

    public static Activity2 buildAppMessage(Context context, AppState appState, NotificationInfo notif) {
        Activity2 result = null;

        // The app must first be in the profile's app list, and rules are loaded only for apps that
        // pass this check.
        if(!appState.hasPhrase(notif.getPackageName())) {
            DebugUtils.log(TAG,"App " + notif.getPackageName() + " is not in app list for profile " +
                    appState.getSettings().getName() + ", shouldn't reply..");
            return result;
        }

        if(!matchesAppRules(appState, notif)) {
            DebugUtils.log(TAG,"App " + notif.getPackageName() + " did not meet it's rules set" +
                    "for profile " + appState.getSettings().getName() + ", shouldn't reply..");
            return result;
        }

        DebugUtils.log(TAG,"selfDisplayName: " + notif.getSelfDisplayName());
        // A found contact is also stored on the notification object. With no match, contact stays
        // null and notif is left unchanged.
        Contact contact = ContactLookup.findContactForNotification(context, notif);

        if(contact != null) {
            notif.setContact(contact);
        }

        String voice = null;
        List<Contact> contacts = appState.getFrequentContacts();

        // An empty frequent-contacts list lets any sender through and keeps the looked-up contact,
        // which may be null. A non-empty list acts as a filter, and a sender outside it ends the
        // build with null.
        if(!contacts.isEmpty()) {
            contact = resolveContact(contact, contacts, Source.APP);
            if(contact == null) {
                return result;
            }

            voice = contact.getVoice() != null && !TextUtils.isEmpty(contact.getVoice().getName())
                    ? contact.getVoice().getDisplayName(context)
                    : null;
        }

        // Falls back to the profile voice when no contact voice applies, including when the filter
        // list is empty.
        if(TextUtils.isEmpty(voice)) {
            voice = appState.getSettings().getVoice().getDisplayName(context);
        }

        // -1 stands for no contact, both in the timeout lookup and in the record.
        long contactId = contact != null ? contact.getId() : -1;
        if(!isReplyBlocked(appState, contactId, Source.APP, notif.getPackageName(), notif.getSelfDisplayName(), notif.getTitle())) {
            result = Activity2.createApp(contactId,
                    appState.getSettings().getId(),
                    notif.getPackageName(),
                    notif.getSelfDisplayName(),
                    notif.getTitle(),
                    notif.getText(),
                    voice);
        }

        return result;
    }

    /**
     * Loads the profile's rule events for this package synchronously and requires every one to
     * pass, so no events counts as a match. A failure while loading or checking is reported to
     * crash reporting and also counts as a match, so the reply goes ahead.
     */
    private static boolean matchesAppRules(AppState appState, NotificationInfo notif) {
        try {
            List<Event> events = new ArrayList<>();
            CantTalkRepository.getItemsByName(appState.getSettings().getId(),
                            notif.getPackageName()).doOnSuccess(new ListAppender(events)).blockingGet();

            for(Event event : events) {
                if(!RuleDispatcher.appliesRule(notif.getExtras(), event)) {
                    return false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrash.report(ex);
        }

        return true;
    }

    static final void appendAll(final List list, List events) {
        list.addAll(events);
    }

    /**
     * The lookup is keyed by contact id, source, package, self name and title, and its success
     * value goes to TimeoutConsumer, which writes blocked[0]. The 0L replacement only lets
     * blockingGet return instead of throwing. Because doOnSuccess sits before that replacement,
     * the 0L never reaches checkTimeout.
     */
    private static boolean isReplyBlocked(AppState appState,
                                          long contactId,
                                          Source source,
                                          String packageName,
                                          String selfDisplayName,
                                          String title) {
        // set by the subscriber before the result is read
        boolean[] blocked = new boolean[1];
        CantTalkRepository.getLastActivityDate(contactId,
                source,
                packageName,
                selfDisplayName,
                title).doOnSuccess(new TimeoutConsumer(appState, blocked, source)).doOnError(ErrorLogger.INSTANCE).onErrorReturnItem(0L).blockingGet();

        // Waits for the lookup; if it failed, the flag stays false and the reply is allowed.
        return blocked[0];
    }

    /**
     * lastUsage is the time of the last usage in epoch milliseconds. With a timeout of 60000, a reply
     * sent 30000 ms ago gives diff 30000 and blocks.
     */
    static final void checkTimeout(AppState appState, boolean[] blocked, Source source, Long lastUsage) {
        long now = new Date().getTime();
        long diff = now - lastUsage;
        long timeout = appState.getSettings().getTimeoutMillis();

        // The test is <=, so a diff equal to the timeout still blocks, and so does a negative diff
        // from a future timestamp. A lastUsage of 0 gives a diff equal to now, so it blocks only
        // if the timeout is at least the current epoch time.
        blocked[0] = diff <= timeout;

        if(blocked[0]) {
            DebugUtils.log(TAG,"Won't reply due to " + source.name() + " due to timeout " +
                    "(diff: " + diff + ", timeout: " + timeout + ")..");
        }
    }

    static final void logError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Looks up the contact by number, then picks the filter list by source: all contacts for SMS,
     * recent contacts for calls. Any other source returns null before the filter or timeout is
     * checked.
     */
    private static Activity2 buildMessage(Context context, AppState appState, String incomingNumber, String body, Source source) {
        Contact contact = ContactLookup.findContactByNumber(context, incomingNumber);
        Activity2 result = null;
        List<Contact> contacts;

        switch (source) {
            case SMS:
                contacts = appState.getContacts();
                break;
            case CALLS:
                contacts = appState.getRecentContacts();
                break;
            default:
                DebugUtils.log(TAG,"Unknown type with name " + source.name() + ", shouldn't reply..");
                return result;
        }

        String voice = null;

        // Uses the same filter and voice rules as buildAppMessage, so an empty list lets every
        // sender through with the looked-up contact, which may be null.
        if(!contacts.isEmpty()) {
            contact = resolveContact(contact, contacts, source);
            if(contact == null) {
                return result;
            }

            voice = contact.getVoice() != null && !TextUtils.isEmpty(contact.getVoice().getName())
                    ? contact.getVoice().getDisplayName(context)
                    : null;
        }

        if(TextUtils.isEmpty(voice)) {
            voice = appState.getSettings().getVoice().getDisplayName(context);
        }

        // For SMS and calls the incoming number goes in the title slot, so the timeout is tracked
        // per number.
        if(!isReplyBlocked(appState, contact != null ? contact.getId() : -1L, source, null, null, incomingNumber)) {
            result = createSentLog(contact, appState.getSettings(), incomingNumber, body, voice, source);
        }

        return result;
    }

    /**
     * With no known sender, a reply is allowed only when the list holds the unknown placeholder,
     * found through Contact's equality, and a fresh placeholder is returned. A known sender must
     * equal an entry, and the list's own entry is returned so its voice setting applies. Null
     * means do not reply.
     */
    private static Contact resolveContact(Contact target, List<Contact> contacts, Source source) {
        Contact result = null;
        if(target == null) {
            if(contacts.contains(Contact.createUnknown())) {
                DebugUtils.log(TAG,"Sender is unknown, contact list for " + source.name() + " allows unknown..");
                result = Contact.createUnknown();
            } else {
                DebugUtils.log(TAG,"Sender is unknown, contact list for " + source.name() + " doesn't allow unknown..");
            }
        } else {
            int index = contacts.indexOf(target);
            if(index > -1) {
                result = contacts.get(index);
                DebugUtils.log(TAG,"Sender found in contact list for " + source.name() + "..");
            } else {
                DebugUtils.log(TAG,"Sender is not in contact list for " + source.name() + ", shouldn't reply..");
            }
        }

        return result;
    }

    /**
     * Builds the SMS or call record with the contact id, or -1 when there is none; only SMS
     * carries the incoming body. Other sources are logged and return null.
     */
    private static Activity2 createSentLog(Contact target, Settings settings, String incomingNumber, String body, String voice, Source source) {
        Activity2 result = null;
        // The contact's name goes into the reply's selfDisplayName; with no contact it is
        // null.
        String contactName = target != null ? target.getSearchText() : null;

        switch (source) {
            case SMS:
                result = Activity2.createSms(target != null ? target.getId() : -1,
                        incomingNumber,
                        settings.getId(),
                        body,
                        voice,
                        contactName
                );
                break;
            case CALLS:
                result = Activity2.createCall(target != null ? target.getId() : -1,
                        incomingNumber,
                        settings.getId(),
                        voice,
                        contactName);
                break;
            default:
                DebugUtils.log(TAG,"Unknown type with name " + source.name() + ", can't create " +
                        "sent log, no reply will be sent..");
                break;
        }

        return result;
    }
}
