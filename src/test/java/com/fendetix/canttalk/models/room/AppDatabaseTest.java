/*
 * Exercises the app's Room database under Robolectric in two ways. One test writes a row through
 * each DAO and reads each back through the DAO queries. The other hand-builds a version-4 SQLite
 * file and then asks the app for its database, so the migrations must carry those rows through to
 * version 6. Writes go through io() and reads take the first emission of each Flowable query
 * through first(), so the test thread blocks until each result is there.
 */
package com.fendetix.canttalk.models.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fendetix.canttalk.CantTalkApp;
import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.models.Event;
import com.fendetix.canttalk.models.Phrase;
import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.models.Voice;
import com.fendetix.canttalk.rules.RuleDefs;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /** Room refuses database work on the main thread, where Robolectric runs the test. */
    private static <T> T io(Callable<T> work) {
        // Runs the callable on an io thread and blocks until its single value or error arrives;
        // RxJava's fromCallable treats a null result as an error, so only work that returns a
        // value can go through here.
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Room's Flowable queries keep emitting on later table changes and never complete, so only the
     * first emission is taken; the read runs on an io thread.
     */
    private static <T> T first(Flowable<T> query) {
        return query.subscribeOn(Schedulers.io()).blockingFirst();
    }

    @Test
    public void theAppOpensItsDatabaseAndEveryDaoReadsBackWhatItWrote() {
        // The database comes from the app singleton rather than from a fresh in-memory build, so
        // the app's own open path and configuration are what gets checked.
        AppDatabase db = CantTalkApp.getInstance().getDatabase();

        Settings profile = new Settings(0, "Driving");
        profile.setEnabled(true);
        profile.setSmsEnabled(true);
        profile.setVoice(new Voice(3, "Busy"));
        // The row id returned here, not the 0 passed to the constructor, is what every later row
        // and query refers to.
        long profileId = io(() -> db.getProfileDao().insertProfile(profile));

        // Key "7" is looked up again below through getProfilesWithTrigger, which must reach this
        // profile through the trigger's profile id.
        Trigger trigger = new Trigger(Trigger.TriggerType.WIFI, "7", null);
        trigger.setEnabled(true);
        trigger.setProfileId(profileId);
        io(() -> db.getTriggerDao().insert(trigger));

        Contact contact = new Contact(42L, "Ann");
        // setLastContacted and setLastUsed are given the profile id, and the per-profile reads
        // below find these rows by that value.
        contact.setLastContacted(profileId);
        contact.setSource(Activity2.Source.SMS);
        io(() -> db.getContactDao().insert(contact));

        Phrase app = new Phrase("com.whatsapp");
        app.setLastUsed(profileId);
        io(() -> db.getAppDao().insert(app));

        io(() -> db.getAppRuleDao().insert(new Event(profileId, "com.whatsapp", RuleDefs.Rule.IGNORE_GROUP_MESSAGE)));

        // The arguments read back through separate getters below: the second as getBody, the
        // fourth as getMsg, the fifth as getReplySent and the sixth as getSelfDisplayName, while
        // getAddress stays null.
        Activity2 log = Activity2.createSms(42, "+15550100", profileId, "are you there?", "Busy", "Ann");
        io(() -> db.getSentLogDao().insert(log));

        // The voice is a nested object on the profile, so reading its name also checks that it
        // survives the round trip.
        Settings savedProfile = first(db.getProfileDao().getProfileById(profileId));
        assertEquals("Driving", savedProfile.getName());
        assertEquals(true, savedProfile.isSmsEnabled());
        assertEquals("Busy", savedProfile.getVoice().getName());

        Trigger savedTrigger = first(db.getTriggerDao().getAllByProfileId(profileId)).get(0);
        assertEquals("7", savedTrigger.getKey());
        assertEquals(Trigger.TriggerType.WIFI, savedTrigger.getType());
        assertEquals(1, first(db.getProfileDao().getProfilesWithTrigger("7")).size());

        // The source is queried by the text "SMS", so the stored source must match the enum's
        // name; counting under "CALLS" gives 0 because only an SMS contact was added.
        Contact savedContact = first(db.getContactDao().getContacts(profileId, "SMS")).get(0);
        assertEquals(42L, savedContact.getId());
        assertEquals("Ann", savedContact.name);
        assertEquals(1, (int) first(db.getContactDao().countContacts(profileId, "SMS")));
        assertEquals(0, (int) first(db.getContactDao().countContacts(profileId, "CALLS")));

        assertEquals("com.whatsapp", first(db.getAppDao().getApps(profileId)).get(0).getText());

        assertEquals(RuleDefs.Rule.IGNORE_GROUP_MESSAGE,
                first(db.getAppRuleDao().getRules(profileId, "com.whatsapp")).get(0).getRule());

        // Each SentLog column keeps its own value.
        Activity2 savedLog = first(db.getSentLogDao().getForProfile(profileId)).get(0);
        assertEquals(Activity2.Source.SMS, savedLog.getType());
        assertEquals("+15550100", savedLog.getBody());
        assertEquals("are you there?", savedLog.getMsg());
        assertEquals("Busy", savedLog.getReplySent());
        assertEquals("Ann", savedLog.getSelfDisplayName());
        assertNull(savedLog.getAddress());
    }

    @Test
    public void aVersionFourDatabaseIsMigratedToVersionSixWithItsRows() {
        CantTalkApp app = CantTalkApp.getInstance();
        // The file name must match the one the app opens; otherwise the app would make a fresh
        // database and none of the old rows would be found.
        File file = app.getDatabasePath("cant-talk");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // These tables give the version-4 layout the migrations start from; the INSERTs below fill
        // them by position, so the column order matters.
        old.execSQL("CREATE TABLE `Profile` (`profileId` INTEGER PRIMARY KEY AUTOINCREMENT, `isProfileEnabled` INTEGER, `name` TEXT, `isSmsEnabled` INTEGER, `isCallsEnabled` INTEGER, `isAppsEnabled` INTEGER, `replyTimeout` INTEGER, `replyId` INTEGER, `content` TEXT)");
        old.execSQL("CREATE TABLE `Reply` (`replyId` INTEGER PRIMARY KEY AUTOINCREMENT, `content` TEXT)");
        old.execSQL("CREATE TABLE `Trigger` (`typeIdentifier` TEXT PRIMARY KEY, `type` TEXT, `isEnabled` INTEGER, `profile_id` INTEGER)");
        old.execSQL("CREATE TABLE `Settings` (`id` INTEGER PRIMARY KEY, `disableLogging` INTEGER)");
        old.execSQL("CREATE TABLE `Contact` (`contactId` INTEGER PRIMARY KEY, `name` TEXT, `profile_id` INTEGER, `type` TEXT, `replyId` INTEGER, `content` TEXT)");
        old.execSQL("CREATE TABLE `App` (`packageName` TEXT PRIMARY KEY, `enabled` INTEGER, `hashcode` INTEGER, `contactsOnly` INTEGER, `profile_id` INTEGER)");
        old.execSQL("CREATE TABLE `SentLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `contactId` INTEGER, `profile_id` INTEGER, `packageName` TEXT, `title` TEXT, `msg` TEXT, `replySent` TEXT, `date` INTEGER, `type` TEXT, `selfDisplayName` TEXT)");
        // One profile with id 1, one manual trigger keyed app_manual on it and one log row for it;
        // the checks after the migration look each one up by those values.
        old.execSQL("INSERT INTO `Profile` VALUES (1, 1, 'Home', 1, 0, 0, 900000, 1, 'Later')");
        old.execSQL("INSERT INTO `Trigger` VALUES ('app_manual', 'MANUAL', 1, 1)");
        old.execSQL("INSERT INTO `SentLog` VALUES (1, -1, 1, NULL, '+15550100', 'hi', 'Later', 0, 'SMS', NULL)");
        // Room reads this version when it opens the file and runs its migrations from 4 up to 6.
        old.setVersion(4);
        old.close();

        AppDatabase db = app.getDatabase();
        assertEquals("Home", first(db.getProfileDao().getProfileById(1)).getName());
        assertEquals(1, first(db.getProfileDao().getProfilesWithTrigger("app_manual")).size());
        assertEquals("hi", first(db.getSentLogDao().getForProfile(1)).get(0).getMsg());
        // The file must now report version 6, and the AppRule table must exist and be empty,
        // because no version-4 table held rules.
        assertEquals(6, (int) io(() -> db.getOpenHelper().getReadableDatabase().getVersion()));
        assertEquals(0, (int) io(() -> {
            try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query("SELECT * FROM AppRule")) {
                return cursor.getCount();
            }
        }));
    }
}
