package com.fendetix.canttalk.rating;

import android.content.Context;

import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.AppState;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.models.Event;
import com.fendetix.canttalk.models.Phrase;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.models.Voice;
import com.fendetix.canttalk.service.firebase.Promo;
import com.fendetix.canttalk.support.OptionalItem;
import com.fendetix.canttalk.theme.ThemeVariant;
import com.fendetix.core.AppInitializer;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Static entry points for profiles, usages, rules, phrases and stored flags. Database work is
 * delegated to ProfileDatabaseAccess, flags to AppPreferences.
 */
public class CantTalkRepository {

    /**
     * Get a Single that will emit the profile stored at the given id.
     * @param id Id of the profile to load in.
     * @return Single producing the profile, or an error if it could not be found.
     */
    public static Single<Settings> getProfile(long id) {
        // The consumer runs on each loaded profile and throws if it is null, so a missing id
        // reaches subscribers as an error, not as a null value.
        return ProfileDatabaseAccess.getProfile(id).doOnSuccess(new ProfileLoadConsumer(id));
    }

    /**
     * Confirm that a given profile exists, and throw an exception if not.
     * @param id Id of the profile that was looked up. If not found, this will be reported.
     * @param profile Loaded profile, or null. If it is null, a RuntimeException is thrown.
     */
    static final void checkProfileExists(long id, Settings profile) {
        // The id goes into the message so the error names which profile lookup failed.
        if (profile == null) throw new RuntimeException("Profile " + id + " not found");
    }

    /**
     * Save the given profile to the database, converting it to a success or failure flag.
     * @param profile Profile to save to the local database.
     * @return Single that will emit true if a profile was saved, or false if it was not.
     */
    public static Single<Boolean> saveProfile(Settings profile) {
        return ProfileDatabaseAccess.saveProfile(profile);
    }

    /**
     * Check if any profiles are saved to the database.
     * @return Single emitting true when there are profiles.
     */
    public static Single<Boolean> hasProfiles() {
        return ProfileDatabaseAccess.hasProfiles();
    }

    /**
     * Get the contacts saved on the profile with the given id for the SMS source.
     * @param id Id of the profile to get the SMS contacts for.
     * @return Contacts stored for that profile via SMS.
     */
    public static Single<List<Contact>> getSmsContacts(long id) {
        return ProfileDatabaseAccess.getContactsForSource(id, Activity2.Source.SMS);
    }

    /**
     * Get the contacts saved on the profile with the given id for the CALLS source.
     * @param id Id of the profile to load the contacts in for.
     * @return Contacts stored for that profile via CALLS.
     */
    public static Single<List<Contact>> getCallsContacts(long id) {
        return ProfileDatabaseAccess.getContactsForSource(id, Activity2.Source.CALLS);
    }

    /**
     * Get the contacts saved on the profile with the given id for the APP source.
     * @param id Id of the profile to load the contacts in for.
     * @return Contacts stored for that profile via APP.
     */
    public static Single<List<Contact>> getAppContacts(long id) {
        return ProfileDatabaseAccess.getContactsForSource(id, Activity2.Source.APP);
    }


    /**
     * Get the phrases saved for the given profile id.
     * @param id Id of profile to look up phrases for.
     * @return Phrases for that profile.
     */
    public static Single<List<Phrase>> getProfilePhrases(long id) {
        return ProfileDatabaseAccess.getPhrasesForProfile(id);
    }

    /**
     * Returns the events stored on this profile under the given name key, loaded through
     * ProfileDatabaseAccess.getItemsByName.
     */
    public static Single<List<Event>> getItemsByName(long id, String name) {
        return ProfileDatabaseAccess.getItemsByName(id, name);
    }


    /**
     * Set the SMS flag on the profile with the given id and save it.
     * @param id Id of the profile to change.
     * @param enabled Flag to set.
     * @return Single that will fire after the profile has been loaded and saved to the database.
     */
    public static Single<Boolean> setSmsEnabled(long id, final boolean enabled) {
        // Load, change and save run as one chain, so the flag is only stored if the profile
        // loaded; an unknown id emits no save.
        return ProfileDatabaseAccess.getProfile(id).flatMap(new Function<Settings, Single<Boolean>>() {
            @Override public Single<Boolean> apply(Settings settings) {
                settings.setSmsEnabled(enabled);
                return saveProfile(settings);
            }
        });
    }

    /**
     * Set the calls flag on the profile with the given id and save it.
     * @param id Id of the profile to change.
     * @param enabled Flag to set.
     * @return Single producing a value when the profile has been saved.
     */
    public static Single<Boolean> setCallsEnabled(long id, final boolean enabled) {
        // Same load, change and save chain as above; only the calls flag is changed before the
        // whole profile is written back.
        return ProfileDatabaseAccess.getProfile(id).flatMap(new Function<Settings, Single<Boolean>>() {
            @Override public Single<Boolean> apply(Settings settings) {
                settings.setCallsEnabled(enabled);
                return saveProfile(settings);

            }
        });
    }

    /**
     * Set the apps flag on the profile with the given id and save it.
     * @param id Id of the profile to change.
     * @param active Flag to set.
     * @return Single producing true if the profile was saved, or false otherwise.
     */
    public static Single<Boolean> setAppsEnabled(long id, final boolean active) {
        // Same chain as above; only the apps flag is changed before the whole profile is
        // written back.
        return ProfileDatabaseAccess.getProfile(id).flatMap(new Function<Settings, Single<Boolean>>() {
            @Override
            public Single<Boolean> apply(Settings settings) {
                settings.setAppsEnabled(active);
                return saveProfile(settings);
            }
        });
    }

    /**
     * Set the Voice mode for the given profile.
     * @param id Id of the profile to set the mode on.
     * @param mode The mode to set the profile to.
     * @return Result of the profile save.
     */
    public static Single<Boolean> setProfileMode(long id, Voice mode) {
        return ProfileDatabaseAccess.setProfileMode(id, mode);
    }


    /**
     * Save the given rule with the given profile id set on it.
     * @param profileId Id of the profile to set on the rule.
     * @param rule Rule to save.
     * @return Single emitting whether the rule was saved.
     */
    public static Single<Boolean> saveRule(long profileId, Trigger rule) {
        // The profile id is written onto the rule before saving, so the caller's Trigger object is
        // changed as well.
        rule.setProfileId(profileId);
        return ProfileDatabaseAccess.saveTrigger(rule);
    }

    /**
     * Get all profiles that have been saved.
     * @return All saved profiles.
     */
    public static Single<List<Settings>> getAllProfiles() {
        return ProfileDatabaseAccess.getAllProfiles();
    }

    /**
     * Get a list of profiles matching the given key.
     * @param key Key that the saved profiles have to match on.
     * @return Matching profiles for the given key.
     */
    public static Single<List<Settings>> getProfilesByKey(String key) {
        return ProfileDatabaseAccess.getProfilesMatching(key);
    }

    /**
     * Get a list of profiles matching the given key.
     * @param key Key that the saved profiles have to match on.
     * @return Matching profiles for the given key.
     */
    public static Single<List<Settings>> findProfilesByKey(String key) {
        return ProfileDatabaseAccess.getProfilesByKey(key);
    }

    /**
     * Get the profiles saved with the headphones key.
     * @return List of headphone profiles.
     */
    public static Single<List<Settings>> getHeadphoneProfiles() {
        return ProfileDatabaseAccess.getHeadphoneProfiles();
    }

    /**
     * Get the profiles saved with the manual key.
     * @return List of manual profiles.
     */
    public static Single<List<Settings>> getManualProfiles() {
        return ProfileDatabaseAccess.getManualProfiles();
    }

    /**
     * Get the usages of every profile.
     * @return List of usages.
     */
    public static Single<List<Activity2>> getAllUsages() {
        return ProfileDatabaseAccess.getAllUsages();
    }

    /**
     * Get a list of all the usages that have been saved to the database for the profile with the given id.
     * @param id Id of the profile to get usages for.
     * @return Usages for that profile.
     */
    public static Single<List<Activity2>> getUsagesForProfile(long id) {
        return ProfileDatabaseAccess.getUsagesForProfile(id);
    }

    /**
     * Save the given usage to the local database, reporting a true flag if it was inserted and vice versa.
     * @param usage Usage to insert.
     * @return Result of the insertion.
     */
    public static Single<Boolean> saveUsage(Activity2 usage) {
        return ProfileDatabaseAccess.saveUsage(usage);
    }

    /**
     * Delete the usages saved against the given profile: its history.
     * @param profileId Id of the profile whose history is deleted.
     * @return Single that will emit true if any usages were deleted, or false otherwise.
     */
    public static Single<Boolean> deleteUsages(long profileId) {
        return ProfileDatabaseAccess.deleteUsages(profileId);
    }

    /**
     * Replace the contacts of the given source on the given profile.
     * @param id Id of the profile to save to.
     * @param contacts Contacts to insert.
     * @param source Source type that these contacts are.
     * @return True if the contacts were saved, or false otherwise.
     */
    public static Single<Boolean> replaceContacts(long id, Collection<Contact> contacts, Activity2.Source source) {
        return ProfileDatabaseAccess.replaceContacts(id, contacts, source);
    }

    /**
     * Replace the phrases that are part of the given profile with a new collection.
     * @param id Id of the profile to replace the phrases on.
     * @param phrases Phrases to set as the new profile phrases.
     * @return Boolean flag on whether the replacement was successful.
     */
    public static Single<Boolean> replacePhrases(long id, Collection<Phrase> phrases) {
        return ProfileDatabaseAccess.replacePhrases(id, phrases);
    }

    /**
     * Get a list of all the rules that are set on the given profile.
     * @param id Id of the profile the rules are on.
     * @return Rule list that will be emitted when it has loaded successfully.
     */
    public static Single<List<Trigger>> getTriggersForProfile(long id) {
        return ProfileDatabaseAccess.getTriggersForProfile(id);
    }

    /**
     * Get a list of all rules that are currently stored.
     * @return Rules in the local database.
     */
    public static Single<List<Trigger>> getAllTriggers() {
        return ProfileDatabaseAccess.getAllTriggers();
    }

    /**
     * Build the app state for the given profile by loading its rules, contacts and phrases in turn.
     * @param profile Profile to load the app state for.
     * @return Single that will emit the built AppState once everything has loaded.
     */
    public static SingleSource<AppState> loadAppState(Settings profile) {
        // A single AppState instance is shared by every step function, so each step must run
        // before the final mapper returns it.
        final AppState latest = new AppState();
        latest.setSettings(profile);
        // Each step stores one result in the shared AppState and then starts the next query. The
        // order is triggers, SMS, calls, phrases, app contacts. Any failing step ends the chain
        // with an error and no AppState is emitted.
        return ProfileDatabaseAccess.getTriggersForProfile(profile.getId())
                .flatMap(new SmsStepFunction(latest, profile))
                .flatMap(new CallsStepFunction(latest, profile))
                .flatMap(new ContactsStepFunction(latest, profile))
                .flatMap(new AppStepFunction(latest, profile))
                .map(new UsageResultMapper(latest));
    }

    /**
     * Store the loaded triggers in the app state and continue with the SMS contacts.
     * @param loaded App state that's being built up.
     * @param profile Profile the app state is being loaded for.
     * @param triggers Trigger objects loaded from the database.
     * @return Single of SMS contacts.
     */
    static final SingleSource stepTriggers(AppState loaded, Settings profile, List<Trigger> triggers) {
        loaded.setTriggers(triggers);
        // The next query's result goes into the next step, CallsStepFunction, which stores it as
        // contacts.
        return getSmsContacts(profile.getId());
    }

    /**
     * Store the loaded SMS contacts in the app state and continue with the call contacts.
     * @param loaded App state that's being built up.
     * @param profile Profile the app state is being loaded for.
     * @param contacts Contact objects loaded from the database.
     * @return Single of call contacts.
     */
    static final SingleSource stepContacts(final AppState loaded, final Settings profile, List<Contact> contacts) {
        loaded.setContacts(contacts);
        // The SMS list is stored as contacts; the call list fetched here is stored as recent
        // contacts by the next step.
        return getCallsContacts(profile.getId());
    }

    /**
     * Store the loaded call contacts in the app state and continue with the phrases.
     * @param loaded App state that's being built up.
     * @param profile Profile the app state is being loaded for.
     * @param recentContacts Contact objects loaded from the database.
     * @return Single of phrases.
     */
    static final SingleSource stepRecentContacts(final AppState loaded, final Settings profile, List<Contact> recentContacts) {
        loaded.setRecentContacts(recentContacts);
        // The next step stores these phrases with setPhrases.
        return getProfilePhrases(profile.getId());
    }

    /**
     * Store the loaded phrases in the app state and continue with the app contacts.
     * @param loaded App state that's being built up.
     * @param profile Profile the app state is being loaded for.
     * @param phrases Phrase objects loaded from the database.
     * @return Single of app contacts.
     */
    static final SingleSource stepPhrases(final AppState loaded, final Settings profile, List<Phrase> phrases) {
        loaded.setPhrases(phrases);
        return getAppContacts(profile.getId());
    }

    /**
     * Store the loaded app contacts in the app state and return it.
     * @param loaded Constructed app state.
     * @param appUsages App contacts for the current profile.
     * @return App state, populated with all loaded details.
     */
    static final AppState stepFrequentContacts(AppState loaded, List<Contact> appUsages) {
        // The app-source contacts become the frequent contacts; this is the last step and it
        // returns the finished state.
        loaded.setFrequentContacts(appUsages);
        return loaded;
    }

    /**
     * Get the time of the latest matching usage.
     * @param profileId Id of the profile, or -1 to look up by address or name instead.
     * @param source Source of the usage.
     * @param extra Extra value of the usage (an app's package name).
     * @param address Address of the contact.
     * @param name Name of the contact.
     * @return Single that will emit the time in milliseconds, or 0 if nothing was found.
     */
    public static Single<Long> getLastActivityDate(long profileId, Activity2.Source source, String extra, String address, String name) {
        return ProfileDatabaseAccess.getLastActivityDate(profileId, source, extra, address, name);
    }

    /**
     * Check whether the tutorial should be shown, and emit true if so.
     * @return Whether the tutorial needs to be shown to the user.
     */
    public static Single<Boolean> getTutorialPending() {
        // The preference read happens inside the emitter, so it runs only when subscribed, not
        // when this method is called.
        return Single.create(TutorialShownEmitter.INSTANCE).subscribeOn(Schedulers.io());
    }

    /**
     * Emit true onto the given emitter if the profile tutorial has not been shown yet.
     * @param emitter Emitter to report the flag onto.
     */
    static final void emitTutorialPending(SingleEmitter emitter) {
        // Emits true while the tutorial has not been shown, so the flag is inverted here.
        emitter.onSuccess(!AppPreferences.isProfileTutorialShown());
    }

    /**
     * Save the profile tutorial as shown
     */
    public static void markTutorialShown() {
        AppPreferences.setProfileTutorialShown(true);
    }

    /**
     * Return how many whole days have passed since the stored install time.
     * @param context Context used to read the install time.
     * @return Number of days since install.
     */
    public static long getDaysSinceInstall(Context context) {
        // Whole days, rounded down: 36 hours of millis converts to 1. If the install time is ahead
        // of the clock, the result is negative.
        long latest = System.currentTimeMillis();
        long installed = AppInitializer.getInstallTime(context);
        long millis = latest - installed;
        // TimeUnit.convert truncates toward zero and caps at Long.MIN_VALUE and Long.MAX_VALUE
        // when it would overflow.
        return TimeUnit.DAYS.convert(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Set the changelog as being shown for the given version number.
     * @param code Code to set as the changelog version.
     */
    public static void setChangelogVersion(int code) {
        AppPreferences.setChangelogVersion(code);
    }

    /**
     * Get the version number of the changelog that has been shown so far.
     * @return Version number of the changelog that has been shown.
     */
    public static int getChangelogVersion() {
        return AppPreferences.getChangelogVersion();
    }

    /**
     * Set the changelog notification as being shown for the given version number.
     * @param code Code to set as the changelog notification version.
     */
    public static void setChangelogNotifVersion(int code) {
        AppPreferences.setChangelogNotifVersion(code);
    }

    /**
     * Get the version number of the changelog notification that has been shown so far.
     * @return Version number of the changelog notification that has been shown.
     */
    public static int getChangelogNotifVersion() {
        return AppPreferences.getChangelogNotifVersion();
    }

    /**
     * Check whether the trial expired message has been shown yet.
     * @return True if it's been shown or false if not.
     */
    public static boolean isTrialExpiredShown() {
        return AppPreferences.isTrialExpiredShown();
    }

    /**
     * Mark the trial expired message as shown or not.
     * @param shown Flag to store.
     */
    public static void setTrialExpiredShown(boolean shown) {
        AppPreferences.setTrialExpiredShown(shown);
    }

    /**
     * Check whether the trial expired notification has been shown yet.
     * @return True if it has been shown or false if not.
     */
    public static boolean isTrialExpiredNotifShown() {
        return AppPreferences.isTrialExpiredNotifShown();
    }

    /**
     * Stores whether the trial expired notification has been shown.
     */
    public static void setTrialExpiredNotifShown(boolean shown) {
        AppPreferences.setTrialExpiredNotifShown(shown);
    }

    /**
     * Count the SMS contacts saved for the given profile.
     * @param profileId Id of the profile to count for.
     * @return Single emitting the count.
     */
    public static Single<Integer> getSmsCount(long profileId) {
        return ProfileDatabaseAccess.countContactsBySource(profileId, Activity2.Source.SMS);
    }

    /**
     * Count the call contacts saved for the given profile.
     * @param profileId Id of the profile to count for.
     * @return Single emitting the count.
     */
    public static Single<Integer> getCallsCount(long profileId) {
        return ProfileDatabaseAccess.countContactsBySource(profileId, Activity2.Source.CALLS);
    }

    /**
     * Count the phrase entries saved for the given profile.
     * @param profileId Id of the profile to count for.
     * @return Single emitting the count.
     */
    public static Single<Integer> getPhraseCount(long profileId) {
        return ProfileDatabaseAccess.countPhrases(profileId);
    }

    /**
     * Replace all events of the given key on the given profile with the given ones.
     * @param profileId Id of the profile to set events on.
     * @param tagKey Key of the events to replace.
     * @param events Events to store.
     * @return Single saying if the events were saved.
     */
    public static SingleSource<Boolean> setProfileTags(long profileId, String tagKey, Set<Event> events) {
        return ProfileDatabaseAccess.setProfileTags(profileId, tagKey, events);
    }

    /**
     * Store the given promotion.
     * @param promotion Promotion to save.
     */
    public static void setPromo(Promo promotion) {
        FeedbackFlow.setPromo(promotion);
    }

    /**
     * Get the stored promotion, if any.
     * @return Single emitting the optional promotion.
     */
    public static Single<OptionalItem<Promo>> getPromo() {
        // The promo read is subscribed on a separate scheduler so the caller's thread is not
        // blocked.
        return FeedbackFlow.getPromo().subscribeOn(Schedulers.io());
    }

    /**
     * Get the current theme variant.
     * @return Theme variant.
     */
    public static ThemeVariant getThemeVariant() {
        return FeedbackFlow.getThemeVariant();
    }
}
