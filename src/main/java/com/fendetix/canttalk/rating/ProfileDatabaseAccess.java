package com.fendetix.canttalk.rating;

import android.text.TextUtils;

import com.fendetix.canttalk.CantTalkApp;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.models.Event;
import com.fendetix.canttalk.models.Phrase;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.models.Voice;
import com.fendetix.canttalk.models.room.AppDatabase;
import com.fendetix.canttalk.support.DebugUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Room database access for profiles, usages, contacts, rules, phrases and events. Every public
 * call returns a Single that runs on a background scheduler.
 */
class ProfileDatabaseAccess {

    /** Tag prepended to any log messages. */
    private static final String TAG = ProfileDatabaseAccess.class.getSimpleName();

    /**
     * Save the given usage to the local database, converting it to a flag indicating whether the insertion
     * was successful.
     * @param usage Usage to save.
     * @return Single that will emit a result flag when it's finished saving.
     */
    public static Single<Boolean> saveUsage(Activity2 usage) {
        // The insert runs inside the emitter, so nothing is written until the Single is
        // subscribed.
        return Single.create(new UsageEntryEmitter(usage)).retry(1L).subscribeOn(Schedulers.io());
    }

    /**
     * Insert the given usage into the database, and report the insertion flag back to the given handler.
     * @param usage Usage that needs to be saved.
     * @param handler Handler reporting the saved flag upstream to the saveUsage Single.
     */
    static final void insertUsage(Activity2 usage, SingleEmitter handler) {
        long inserted = getDatabase().getSentLogDao().insert(usage);
        // A return of -1 means the insert failed, so any id of zero or more counts as saved.
        handler.onSuccess(inserted > -1);
    }

    /**
     * Get the profile stored at the given id.
     * @param id Id of the profile to get.
     * @return Query for the profile stored at that id.
     */
    public static Single<Settings> getProfile(long id) {
        // An id with no row produces a null profile here; CantTalkRepository.getProfile turns that
        // into an error.
        return getDatabase().getProfileDao().getProfileById(id).take(1).firstOrError().subscribeOn(Schedulers.io());
    }

    /**
     * Save the given profile, emitting true if it was saved, or false otherwise.
     * @param profile Profile to insert.
     * @return Single that emits the result of the insertion.
     */
    public static Single<Boolean> saveProfile(Settings profile) {
        return Single.create(new ProfileSaveEmitter(profile)).retry(1L).subscribeOn(Schedulers.io());
    }

    /**
     * Insert the given profile to the database, and emit the result onto the given handler.
     *
     * @param profile     Profile to insert in
     * @param onFinished Handler reporting the insertion flag upstream to saveProfile.
     */
    static final void insertProfile(Settings profile, SingleEmitter onFinished) {
        // Insert result: -1 means failure, so the emitted flag is inserted > -1.
        long inserted = getDatabase().getProfileDao().insertProfile(profile);
        profile.setId(inserted);
        onFinished.onSuccess(inserted > -1);
    }

    /**
     * Convert the profile count into a flag saying whether any profiles exist.
     * @return Flag on whether there are any rows in the database.
     */
    public static Single<Boolean> hasProfiles() {
        // The profile count is mapped to a flag: 0 gives false, and any positive count gives true.
        return getDatabase().getProfileDao().countProfiles().take(1L).firstOrError().map(PositiveLongMapper.INSTANCE).subscribeOn(Schedulers.io());
    }

    /**
     * Check if the given long value is a positive number or not.
     * @param count Number of stored profiles.
     * @return True if some were found, or false if none.
     */
    static final Boolean isPositive(Long count) {
        // Unboxes count, so a null Long would throw NullPointerException.
        return count > 0;
    }

    /**
     * Load the profile with the given id, set the given mode on it and update it.
     * @param id Id of the profile to set the mode on.
     * @param mode Mode to set the profile as.
     * @return Value indicating whether the mode was set successfully.
     */
    public static Single<Boolean> setProfileMode(long id, Voice mode) {
        // The mode is applied inside the map step, so the update runs after the load and on the
        // same scheduler.
        return getDatabase().getProfileDao().getProfileById(id).take(1L).map(new ProfileFilterMapper(mode)).firstOrError().subscribeOn(Schedulers.io());
    }

    /**
     * Apply the given mode to the given profile and update it in the database.
     * @param mode Mode to set the profile as.
     * @param profile Settings to apply the mode onto.
     * @return True if the update succeeded, or false otherwise.
     */
    static final Boolean applyProfileMode(Voice mode, Settings profile) {
        profile.setVoice(mode);
        // Writes the whole profile back with the new voice; -1 means the update failed.
        return getDatabase().getProfileDao().updateProfile(profile) > -1;
    }

    /**
     * Gets a list of all profiles that have been stored in the database.
     * @return Stored profiles.
     */
    public static Single<List<Settings>> getAllProfiles() {
        return getDatabase().getProfileDao().getAllProfiles().take(1L).firstOrError().subscribeOn(Schedulers.io());
    }

    /**
     * Get the active profiles.
     * @return Active profiles.
     */
    public static Single<List<Settings>> getActiveProfiles() {
        return getDatabase().getProfileDao().getEnabledProfiles().take(1L).firstOrError().subscribeOn(Schedulers.io());
    }

    /**
     * Get a list of profiles that have the given key set on them.
     * @param key Key that the saved profiles have to be matched on.
     * @return Profiles that have that key set on them.
     */
    private static Single<List<Settings>> queryProfiles(String key) {
        // No scheduler is set here, unlike the other queries; the thread this runs on depends on
        // the caller.
        return getDatabase().getProfileDao().getProfilesWithTrigger(key).firstOrError();
    }

    /**
     * Get a list of any profiles that are saved with the given key.
     * @param key Key to load any profiles from.
     * @return Profiles that have that key saved against them.
     */
    public static Single<List<Settings>> getProfilesMatching(String key) {
        return ProfileDatabaseAccess.queryProfiles(key);
    }

    public static Single<List<Settings>> getProfilesByKey(String key) {
        return ProfileDatabaseAccess.queryProfiles(key);
    }


    /**
     * Get a list of the profiles saved with the headphones key.
     * @return List of headphone profiles.
     */
    public static Single<List<Settings>> getHeadphoneProfiles() {
        // Callers depend on this exact key string; changing it drops the profiles that were stored
        // with it.
        return ProfileDatabaseAccess.queryProfiles("app_headphones");
    }

    /**
     * Get a list of the profiles saved with the manual key.
     * @return List of manual profiles.
     */
    public static Single<List<Settings>> getManualProfiles() {
        DebugUtils.log(TAG, "Getting active manual profiles..");
        // Same literal-key rule as app_headphones: it must match the key the profiles were saved
        // with.
        return ProfileDatabaseAccess.queryProfiles("app_manual");
    }

    /**
     * Get a list of usages that have been saved against the given profile.
     * @param id Id of the profile to load usages for.
     * @return Single with usages loaded upon completion.
     */
    public static Single<List<Activity2>> getUsagesForProfile(long id) {
        return getDatabase().getSentLogDao().getForProfile(id).firstOrError().retry(1L).subscribeOn(Schedulers.io());
    }

    /**
     * Get every usage that has been saved.
     * @return Single with usages loaded upon completion.
     */
    public static Single<List<Activity2>> getAllUsages() {
        return getDatabase().getSentLogDao().getAll().firstOrError().subscribeOn(Schedulers.io());
    }

    /**
     * Delete the usages saved against the given profile.
     * @param profileId Id of the profile whose usages are deleted.
     * @return Single that will emit true if any were deleted, or false otherwise.
     */
    public static Single<Boolean> deleteUsages(long profileId) {
        return Single.create(new UsageCountEmitter(profileId)).retry(1L).subscribeOn(Schedulers.io());
    }

    /**
     * Delete the usages saved against the given profile, and report whether there were any.
     *
     * @param profileId Id of the profile whose usages are deleted.
     * @param handler     Emitter to report the result onto, when completed.
     */
    static final void deleteUsages(long profileId, SingleEmitter handler) {
        // Any count above zero gives true; a zero count gives false.
        long usages = getDatabase().getSentLogDao().deleteForProfile(profileId);
        handler.onSuccess(usages > 0);
    }

    /**
     * Get the contacts saved against the given profile for the given source.
     * @param profileId Id of the profile to load the contacts in for.
     * @param source Source of the contacts to load.
     * @return List of contacts that have been saved against the profile.
     */
    public static Single<List<Contact>> getContactsForSource(long profileId, Activity2.Source source) {
        // The enum name is stored as the source column, so renaming a Source constant stops
        // matching rows already saved.
        return getDatabase().getContactDao().getContacts(profileId, source.name()).take(1L).firstOrError().subscribeOn(Schedulers.io());
    }

    /**
     * Replace all contacts on the given profile for the given source with the given list of new ones.
     * @param profileId Id of the profile to replace the contacts on.
     * @param contacts Contacts to set on the profile for the given source.
     * @param source Source type that these contacts are being set under.
     * @return Single that will emit whether the contacts were saved.
     */
    public static Single<Boolean> replaceContacts(long profileId, Collection<Contact> contacts, Activity2.Source source) {
        return Single.create(new UsageReplaceEmitter(profileId, source, contacts)).retry(1L).subscribeOn(Schedulers.io());
    }

    /**
     * Replace all contacts for the given profile and source with the collection passed in,
     * reporting to the given emitter whether any were inserted.
     * @param profileId Id of the profile to replace the contacts on.
     * @param source Source type to replace the contacts for.
     * @param contacts Contacts to set on the profile for the given source.
     * @param handler Flag handler to report the results back onto.
     */
    @SuppressWarnings("unchecked")
    static final void doReplaceContacts(long profileId, Activity2.Source source, Collection contacts, SingleEmitter handler) {
        //Clear the existing contacts
        getDatabase().getContactDao().deleteContacts(profileId, source.name());

        //Add the new contacts
        Contact[] toInsert = new Contact[contacts.size()];
        // The array is sized exactly, so toArray fills it in place and no new array is made.
        contacts.toArray(toInsert);

        // The delete and insert are separate DAO calls, so a failure here leaves the source
        // cleared for the profile.
        List<Long> inserted = getDatabase().getContactDao().insert(toInsert);
        // An empty collection clears the source and reports false, even though the clear itself
        // worked.
        handler.onSuccess(!inserted.isEmpty());
    }

    /**
     * Get the database instance of the app.
     * @return AppDatabase instance.
     */
    private static AppDatabase getDatabase() {
        // Resolved on every call from the application singleton; it needs CantTalkApp to be
        // initialised first.
        return CantTalkApp.getInstance().getDatabase();
    }

    /**
     * Save the given rule to the database, reporting if it was inserted or not.
     *
     * @param rule Rule that has been set.
     * @return Single emitting whether the rule was saved.
     */
    public static Single<Boolean> saveTrigger(Trigger rule) {
        return Single.create(new RuleInsertEmitter(rule)).retry(1L).subscribeOn(Schedulers.io());
    }

    /**
     * Insert the given rule into the database and report whether it was inserted.
     *
     * @param rule  Rule to insert and persist.
     * @param handler Handler to report the flag upstream to the Single that saveTrigger creates.
     */
    static final void insertTrigger(Trigger rule, SingleEmitter handler) {
        long id = getDatabase().getTriggerDao().insert(rule);
        // -1 from the insert means the rule was not stored.
        handler.onSuccess(id > -1);
    }

    /**
     * Look up all rules that are saved for the profile with the given id.
     * @param profileId Id of the profile being loaded.
     * @return Single that will emit the rules.
     */
    public static Single<List<Trigger>> getTriggersForProfile(long profileId) {
        return getDatabase().getTriggerDao().getAllByProfileId(profileId).firstOrError().retry(1L).subscribeOn(Schedulers.io());
    }

    /**
     * Get a list of all rules that are currently saved in the database.
     *
     * @return Rules that are in the database.
     */
    public static Single<List<Trigger>> getAllTriggers() {
        return getDatabase().getTriggerDao().getAll().firstOrError().retry(1L).subscribeOn(Schedulers.io());
    }

    /**
     * Load the phrases saved for the given profile id.
     * @param profileId Id of the Profile that the phrases are saved for.
     * @return Phrases saved against the profile.
     */
    public static Single<List<Phrase>> getPhrasesForProfile(long profileId) {
        return getDatabase().getAppDao().getApps(profileId).take(1L).firstOrError().subscribeOn(Schedulers.io());
    }

    /**
     * Look up the events saved for the given profile under the given key.
     * @param key Key of the events to load.
     * @param profileId Profile that the events are saved on.
     * @return List of matching events.
     */
    public static Single<List<Event>> getItemsByName(long profileId, String key) {
        return getDatabase().getAppRuleDao().getRules(profileId, key).take(1L).firstOrError().subscribeOn(Schedulers.io());
    }

    /**
     * Set the phrases on the given profile to a new list.
     * @param id Id of the profile to replace the phrases on.
     * @param phrases Phrases to set on the profile.
     * @return Single that will be emitted when the database work is complete.
     */
    public static Single<Boolean> replacePhrases(long id, Collection<Phrase> phrases) {
        return Single.create(new ProfileListReplaceEmitter(id, phrases)).retry(1L).subscribeOn(Schedulers.io());
    }

    /**
     * Replace the phrases on the given profile id with the given ones, reporting to the handler
     * whether any were inserted.
     * @param profileId Id of the profile the phrases are saved on.
     * @param phrases Phrases to insert into the DB.
     * @param handler Handler to report the result to.
     */
    @SuppressWarnings("unchecked")
    static final void doReplacePhrases(long profileId, Collection phrases, SingleEmitter handler) {
        //Clear the existing phrases
        getDatabase().getAppDao().deleteApps(profileId);

        //Insert the new entries
        Phrase[] toInsert = new Phrase[phrases.size()];
        // The array is sized exactly, so toArray fills it in place.
        phrases.toArray(toInsert);
        // The old phrases are already deleted by now; if this insert fails, the profile is left
        // with no phrases.
        List<Long> inserted = getDatabase().getAppDao().insert(toInsert);
        // Passing no phrases clears them and still emits false.
        handler.onSuccess(!inserted.isEmpty());
    }

    /**
     * Get a count of the phrase entries saved on the given profile.
     * @param profileId Id of the profile to count for.
     * @return Single that will be emitted upon being loaded from the local database.
     */
    public static Single<Integer> countPhrases(long profileId) {
        return getDatabase().getAppDao().countApps(profileId).take(1L).firstOrError().subscribeOn(Schedulers.io());
    }

    /**
     * Count the contacts saved against the given profile for the given source.
     * @param profileId Id of the profile to count for.
     * @param source Source to count.
     * @return Single that will fire when the count is retrieved.
     */
    public static Single<Integer> countContactsBySource(long profileId, Activity2.Source source) {
        return getDatabase().getContactDao().countContacts(profileId, source.name()).take(1L).firstOrError().subscribeOn(Schedulers.io());
    }

    /**
     * Replace all events of the given key on the given profile id with the given set of new ones.
     * @param profileId Id of the profile to set the events on.
     * @param toReplace Key of the events to replace.
     * @param newTags New events to set on the profile.
     * @return Flag on whether the insert was successful.
     */
    public static SingleSource<Boolean> setProfileTags(long profileId, String toReplace, Set<Event> newTags) {
        return Single.create(new TagReplaceEmitter(profileId, toReplace, newTags)).retry(1L).subscribeOn(Schedulers.io());
    }

    /**
     * Replace the events of the given key on the given profile, emitting whether any were inserted.
     * The existing ones are first cleared, and then the new set is persisted.
     *
     * @param tagKey   Key of the events to replace.
     * @param profileId Id of the profile to change.
     * @param tags     Events to save on the profile, replacing the old ones.
     * @param handler     Emitter to report the result onto.
     */
    static final void doReplaceTags(long profileId, String tagKey, Set tags, SingleEmitter handler) {
        //Clear the existing ones and insert the new ones
        getDatabase().getAppRuleDao().deleteRules(profileId, tagKey);

        // Raw Set; toArray throws ArrayStoreException if an element is not a Event.
        Event[] toInsert = new Event[tags.size()];
        tags.toArray(toInsert);
        List<Long> inserted = getDatabase().getAppRuleDao().insert(toInsert);
        // Same as the other replace methods: an empty set clears the key and emits false.
        handler.onSuccess(!inserted.isEmpty());
    }

    /**
     * Get the time of the latest matching usage.
     * @param profileId Id of the profile, or -1 to look up by number or name instead.
     * @param source Usage source to look for.
     * @param pkg Package name, used for the APP source.
     * @param number Number of the contact.
     * @param name Name of the contact.
     * @return Single emitting the time in milliseconds, or 0 if nothing matched.
     */
    public static Single<Long> getLastActivityDate(long profileId, Activity2.Source source, String pkg, String number, String name) {
        return Single.create(new AppUsageLookupEmitter(profileId, source, pkg, number, name)).retry(1L).subscribeOn(Schedulers.io());
    }

    /**
     * Look up the latest matching usage and emit its time, or 0 if none was found.
     *
     * @param contactId     Id of the contact to look at, or -1.
     * @param type          Usage source being loaded.
     * @param packageName   Package name to match.
     * @param contactNumber Number of the contact, used when no profile id is given.
     * @param name          Name of the contact, used when neither profile id nor number is given.
     * @param handler           Emitter for the time found.
     */
    static final void queryLastActivityDate(long contactId, Activity2.Source type, String packageName, String contactNumber, String name, SingleEmitter handler) {
        Activity2 latest = null;
        // Lookup priority: contact id first, then number, then name. If the id is -1 and both
        // strings are empty, nothing is queried and 0 is emitted.
        if (contactId != -1L) {
            //Look up by contact
            if (type == Activity2.Source.APP) {
                // The package name narrows only APP-source lookups by profile; for other sources
                // it is ignored on this path.
                latest = getDatabase().getSentLogDao().getLatestByContactPackageAndType(contactId, packageName, type.name());
            } else {
                latest = getDatabase().getSentLogDao().getLatestByContactAndType(contactId, type.name());
            }
        } else if (!TextUtils.isEmpty(contactNumber)) {
            //Look up by number
            latest = getDatabase().getSentLogDao().getLatestByDisplayNamePackageAndType(contactNumber, packageName, type.name());
        } else if (!TextUtils.isEmpty(name)) {
            //Look up by name
            if (type == Activity2.Source.APP) {
                latest = getDatabase().getSentLogDao().getLatestByTitlePackageAndType(name, packageName, type.name());
            } else {
                latest = getDatabase().getSentLogDao().getLatestByTitleAndType(name, type.name());
            }
        }
        // 0 stands for no match, so callers cannot tell it apart from a usage dated at the epoch.
        long toEmit = (latest != null) ? latest.getDate().getTime() : 0;
        handler.onSuccess(toEmit);
    }
}
