/*
 * Checks CantTalkRepository's reads and writes against the app's database and preferences under
 * Robolectric. The tests cover profiles and their switches, trigger lookups, per-profile contacts,
 * phrases and rules, history, the rating prompt, and stored flags and promos. Each Single runs on
 * the io scheduler and is blocked on through get, so results come back on the test thread in call
 * order. newProfile reads profile.getId() after the save, so it relies on saveProfile writing the
 * new key back into the same Settings object.
 */
package com.fendetix.canttalk.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fendetix.canttalk.CantTalkApp;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.models.Event;
import com.fendetix.canttalk.models.Phrase;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.models.Voice;
import com.fendetix.canttalk.rules.RuleDefs;
import com.fendetix.canttalk.service.firebase.Promo;
import com.fendetix.canttalk.theme.ThemeVariant;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CantTalkRepositoryTest {

    private static <T> T get(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    private static long newProfile(String name, boolean enabled) {
        Settings profile = new Settings(0, name);
        profile.setEnabled(enabled);
        assertTrue(get(CantTalkRepository.saveProfile(profile)));
        // The id is taken from the saved object itself; the test below expects it to be above 0
        // once a key has been set.
        return profile.getId();
    }

    private static void trigger(long profileId, Trigger.TriggerType type, String key, boolean enabled) {
        Trigger trigger = new Trigger(type, key, null);
        trigger.setEnabled(enabled);
        // A failed saveRule stops the test here rather than in a later lookup.
        assertTrue(get(CantTalkRepository.saveRule(profileId, trigger)));
    }

    @Test
    public void aProfileKeepsItsSwitchesAndReply() {
        long id = newProfile("Work", true);
        assertTrue(id > 0);
        assertTrue(get(CantTalkRepository.hasProfiles()));

        get(CantTalkRepository.setSmsEnabled(id, true));
        get(CantTalkRepository.setCallsEnabled(id, true));
        get(CantTalkRepository.setAppsEnabled(id, false));
        get(CantTalkRepository.setProfileMode(id, new Voice(0, "In a meeting")));

        Settings saved = get(CantTalkRepository.getProfile(id));
        assertTrue(saved.isSmsEnabled());
        assertTrue(saved.isCallsEnabled());
        assertFalse(saved.isAppsEnabled());
        assertEquals("In a meeting", saved.getVoice().getName());
        // The count of 1 expects each test to start from an empty database.
        assertEquals(1, get(CantTalkRepository.getAllProfiles()).size());
    }

    /**
     * For an id with no row the Single emits an error, and blockingGet rethrows it as a
     * RuntimeException.
     */
    @Test(expected = RuntimeException.class)
    public void aProfileThatIsNotThereIsAnError() {
        get(CantTalkRepository.getProfile(99));
    }

    @Test
    public void eachTriggerKindFindsOnlyItsEnabledProfiles() {
        long manual = newProfile("Manual", true);
        long headphones = newProfile("Headphones", true);
        long wifi = newProfile("Wifi", true);
        long bluetooth = newProfile("Bluetooth", true);
        // These two profiles are near misses: one is disabled but has an enabled manual trigger,
        // and the other is enabled but its manual trigger is off; neither may appear in the
        // lookups.
        long disabledProfile = newProfile("Off", false);
        long disabledTrigger = newProfile("Trigger off", true);
        trigger(manual, Trigger.TriggerType.MANUAL, "app_manual", true);
        trigger(headphones, Trigger.TriggerType.HEADPHONES, "app_headphones", true);
        trigger(wifi, Trigger.TriggerType.WIFI, "7", true);
        trigger(bluetooth, Trigger.TriggerType.BLUETOOTH, "00:11:22:33:44:55", true);
        trigger(disabledProfile, Trigger.TriggerType.MANUAL, "app_manual", true);
        trigger(disabledTrigger, Trigger.TriggerType.MANUAL, "app_manual", false);

        // The manual and headphone profiles, as StatusService loads them.
        assertEquals(Collections.singletonList(manual), ids(CantTalkRepository.getManualProfiles()));
        assertEquals(Collections.singletonList(headphones), ids(CantTalkRepository.getHeadphoneProfiles()));
        // WIFI and BLUETOOTH profiles are found by the trigger key itself.
        assertEquals(Collections.singletonList(wifi), ids(CantTalkRepository.getProfilesByKey("7")));
        assertEquals(Collections.singletonList(bluetooth), ids(CantTalkRepository.getProfilesByKey("00:11:22:33:44:55")));
        assertEquals(4, get(CantTalkRepository.getAllTriggers()).size());
        assertEquals("7", get(CantTalkRepository.getTriggersForProfile(wifi)).get(0).getKey());
    }

    /**
     * Keeps the order the query returns, so comparing with a one-element list also proves that no
     * extra profile came back.
     */
    private static List<Long> ids(Single<List<Settings>> profiles) {
        List<Settings> found = get(profiles);
        Long[] ids = new Long[found.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = found.get(i).getId();
        return Arrays.asList(ids);
    }

    @Test
    public void contactsAppsAndRulesAreReplacedPerProfileAndSource() {
        long id = newProfile("Home", true);
        Activity2.Source sms = Activity2.Source.SMS;
        Activity2.Source calls = Activity2.Source.CALLS;
        // Each replace swaps only the contacts of its own profile and source: the calls list
        // survives the later SMS replace, and the SMS list drops from 2 to 1.
        assertTrue(get(CantTalkRepository.replaceContacts(id, Arrays.asList(contact(1, id, sms), contact(2, id, sms)), sms)));
        assertTrue(get(CantTalkRepository.replaceContacts(id, Collections.singletonList(contact(3, id, calls)), calls)));
        assertTrue(get(CantTalkRepository.replaceContacts(id, Collections.singletonList(contact(1, id, sms)), sms)));
        assertEquals(1, (int) get(CantTalkRepository.getSmsCount(id)));
        assertEquals(1, (int) get(CantTalkRepository.getCallsCount(id)));
        assertEquals(3L, get(CantTalkRepository.getCallsContacts(id)).get(0).getId());

        Phrase app = new Phrase("org.telegram.messenger");
        app.setLastUsed(id);
        assertTrue(get(CantTalkRepository.replacePhrases(id, Collections.singletonList(app))));
        assertEquals("org.telegram.messenger", get(CantTalkRepository.getProfilePhrases(id)).get(0).getText());
        assertEquals(1, (int) get(CantTalkRepository.getPhraseCount(id)));

        Event rule = new Event(id, "org.telegram.messenger", RuleDefs.Rule.IGNORE_GROUP_MESSAGE);
        // setProfileTags is wrapped with Single.wrap so that the call can be blocked on.
        assertTrue(Single.wrap(CantTalkRepository.setProfileTags(id, "org.telegram.messenger", new HashSet<>(Collections.singletonList(rule)))).blockingGet());
        assertEquals(RuleDefs.Rule.IGNORE_GROUP_MESSAGE, get(CantTalkRepository.getItemsByName(id, "org.telegram.messenger")).get(0).getRule());
        // Rules are stored per app name, so another package under the same profile has none.
        assertTrue(get(CantTalkRepository.getItemsByName(id, "com.whatsapp")).isEmpty());
    }

    private static Contact contact(long id, long profileId, Activity2.Source source) {
        // As the contact pickers tag them.
        Contact contact = new Contact(id, "Contact " + id);
        contact.setLastContacted(profileId);
        contact.setSource(source);
        return contact;
    }

    @Test
    public void historyIsListedNewestFirstAndCleared() {
        long id = newProfile("Car", true);
        Activity2 older = Activity2.createSms(5, "+15550100", id, "first", "Driving", "Bob");
        // Fixed dates of 1000 and 2000 ms set the order, so newest first puts the call ahead of
        // the SMS.
        older.setDate(new java.util.Date(1000));
        Activity2 newer = Activity2.createCall(5, "+15550100", id, "Driving", "Bob");
        newer.setDate(new java.util.Date(2000));
        assertTrue(get(CantTalkRepository.saveUsage(older)));
        assertTrue(get(CantTalkRepository.saveUsage(newer)));

        List<Activity2> history = get(CantTalkRepository.getUsagesForProfile(id));
        assertEquals(Activity2.Source.CALLS, history.get(0).getType());
        assertEquals(Activity2.Source.SMS, history.get(1).getType());
        // Contact 5's last SMS is the one dated 1000, because the entry at 2000 is a call; contact
        // 6 has nothing, and 0 comes back.
        assertEquals(1000L, (long) get(CantTalkRepository.getLastActivityDate(5, Activity2.Source.SMS, null, null, null)));
        assertEquals(0L, (long) get(CantTalkRepository.getLastActivityDate(6, Activity2.Source.SMS, null, null, null)));

        // The History screen's delete action.
        assertTrue(get(CantTalkRepository.deleteUsages(id)));
        assertTrue(get(CantTalkRepository.getUsagesForProfile(id)).isEmpty());
    }

    @Test
    public void theRatingPromptNeedsAWeekTenRepliesAndNoRating() {
        Context context = CantTalkApp.getInstance();
        long id = newProfile("Busy", true);
        // install_time in the app_initializer preferences is the install age the prompt reads:
        // eight days back passes the age check, and six days, set below, does not.
        context.getSharedPreferences("app_initializer", Context.MODE_PRIVATE).edit()
                .putLong("install_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)).commit();
        // Nine replies keep the prompt off and the tenth, saved next, turns it on, so ten saved
        // usages is the threshold.
        for (int i = 0; i < 9; i++) {
            get(CantTalkRepository.saveUsage(Activity2.createSms(i, "+1555010" + i, id, "hi", "Busy", null)));
        }
        assertFalse(get(RatingPrompt.shouldShowRatingPrompt(context)));

        get(CantTalkRepository.saveUsage(Activity2.createSms(9, "+15550109", id, "hi", "Busy", null)));
        assertTrue(get(RatingPrompt.shouldShowRatingPrompt(context)));

        context.getSharedPreferences("app_initializer", Context.MODE_PRIVATE).edit()
                .putLong("install_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6)).commit();
        assertFalse(get(RatingPrompt.shouldShowRatingPrompt(context)));

        context.getSharedPreferences("app_initializer", Context.MODE_PRIVATE).edit()
                .putLong("install_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)).commit();
        // markRated alone turns the prompt off, even with the age and reply conditions both met.
        RatingPrompt.markRated();
        assertFalse(get(RatingPrompt.shouldShowRatingPrompt(context)));
    }

    @Test
    public void flagsPromoAndThemeAreStored() {
        // A fresh install has the tutorial pending until markTutorialShown is called.
        assertTrue(get(CantTalkRepository.getTutorialPending()));
        CantTalkRepository.markTutorialShown();
        assertFalse(get(CantTalkRepository.getTutorialPending()));

        // The changelog version starts at 0 and reads back whatever was set.
        assertEquals(0, CantTalkRepository.getChangelogVersion());
        CantTalkRepository.setChangelogVersion(38);
        assertEquals(38, CantTalkRepository.getChangelogVersion());

        assertFalse(CantTalkRepository.isTrialExpiredShown());
        CantTalkRepository.setTrialExpiredShown(true);
        assertTrue(CantTalkRepository.isTrialExpiredShown());
        CantTalkRepository.setTrialExpiredNotifShown(true);
        assertTrue(CantTalkRepository.isTrialExpiredNotifShown());

        // With no promo stored, getPromo is empty and the theme stays REGULAR.
        assertTrue(get(CantTalkRepository.getPromo()).isEmpty());
        assertEquals(ThemeVariant.REGULAR, CantTalkRepository.getThemeVariant());
        // A promo started now with a span of 24, read as hours, is live: its offer code 30 reads
        // back and its xmas tag switches the theme variant.
        CantTalkRepository.setPromo(new Promo("Sale", "30% off", System.currentTimeMillis(), 24, 30, "xmas"));
        assertEquals(30, get(CantTalkRepository.getPromo()).getValue().offerCode);
        assertEquals(ThemeVariant.XMAS, CantTalkRepository.getThemeVariant());

        // Started 30 hours ago with a 24-hour span, this promo ended 6 hours ago, so getPromo is
        // empty again.
        CantTalkRepository.setPromo(new Promo("Old", "gone", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(30), 24, 30, "xmas"));
        assertTrue(get(CantTalkRepository.getPromo()).isEmpty());
    }
}
