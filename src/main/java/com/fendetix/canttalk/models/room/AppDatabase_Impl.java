/*
 * Opens the app's SQLite database through Room at schema version 6, creating eight tables on first
 * run and checking each table's layout after a migration. createOpenHelper builds a RoomOpenHelper
 * whose delegate supplies the create, drop, open and validation steps. It hands that helper to the
 * configured factory, and Room then calls back into the delegate as the file is created, opened or
 * upgraded. clearAllTables empties every table in one transaction, and the invalidation tracker
 * watches the same eight tables. The six DAO getters each build their implementation lazily, once,
 * and hand it this database object.
 */
package com.fendetix.canttalk.models.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.fendetix.canttalk.models.dao.ContactDao;
import com.fendetix.canttalk.models.dao.ProfileDao;
import com.fendetix.canttalk.models.dao.SentLogDao;
import com.fendetix.canttalk.models.dao.TriggerDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO is cached in a volatile field, so a thread that sees a non-null reference in the
     * unlocked check also sees a fully built object; each field stays null until its getter first
     * runs.
     */
    private volatile ProfileDao profileDao;

    private volatile ContactDao contactDao;

    private volatile SentLogDao sentLogDao;

    private volatile TriggerDao triggerDao;

    private volatile com.fendetix.canttalk.models.dao.AppDao appDao;

    private volatile com.fendetix.canttalk.models.dao.AppRuleDao appRuleDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 6 and the hash passed after the delegate are recorded in the file, and on open
        // Room compares the stored identity_hash with this hash, rejecting a file built for
        // another schema; this hash, the one inserted in createAllTables and the table definitions
        // must change together.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every statement uses IF NOT EXISTS, so a table already present is left as it is
                // rather than causing an error; fresh files and migrated files must end up with
                // the layouts that validateMigration expects.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`profileId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isProfileEnabled` INTEGER NOT NULL, `name` TEXT, `isSmsEnabled` INTEGER NOT NULL, `isCallsEnabled` INTEGER NOT NULL, `isAppsEnabled` INTEGER NOT NULL, `replyTimeout` INTEGER NOT NULL, `replyId` INTEGER, `content` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Reply` (`replyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT)");
                // Trigger has a two-column key, so the same typeIdentifier may appear once per
                // profile_id: rows with profile_id 1 and 2 can share a typeIdentifier, but a
                // second row with the same pair breaks the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Trigger` (`typeIdentifier` TEXT NOT NULL, `type` TEXT, `isEnabled` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, PRIMARY KEY(`typeIdentifier`, `profile_id`))");
                // Settings' id is an INTEGER key without AUTOINCREMENT, unlike Profile and Reply,
                // so SQLite may reuse an id freed by a delete.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Settings` (`id` INTEGER NOT NULL, `disableLogging` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Contact, AppRule and SentLog each tie profile_id to Profile.profileId with NO
                // ACTION, so deleting a Profile row they still reference fails while enforcement
                // is on; Trigger and App carry profile_id with no such constraint.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`contactId` INTEGER NOT NULL, `name` TEXT, `profile_id` INTEGER NOT NULL, `type` TEXT, `replyId` INTEGER, `content` TEXT, PRIMARY KEY(`contactId`), FOREIGN KEY(`profile_id`) REFERENCES `Profile`(`profileId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // App is keyed by packageName alone, so only one row per package can exist across
                // all profiles, even though each row records a profile_id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `App` (`packageName` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `hashcode` INTEGER NOT NULL, `contactsOnly` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AppRule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `packageName` TEXT, `ruleInfo` TEXT, FOREIGN KEY(`profile_id`) REFERENCES `Profile`(`profileId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // SentLog's contactId is NOT NULL but has no foreign key, so a log row can name a
                // contact absent from Contact; only profile_id is enforced.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SentLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactId` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `packageName` TEXT, `title` TEXT, `msg` TEXT, `replySent` TEXT, `date` INTEGER, `type` TEXT, `selfDisplayName` TEXT, FOREIGN KEY(`profile_id`) REFERENCES `Profile`(`profileId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // room_master_table keeps a single row with id 42 that stores the schema hash;
                // INSERT OR REPLACE overwrites that row instead of adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"69627605219580e1b2acf4d68f541c74\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the same eight tables that createAllTables makes; Room uses this when it
                // rebuilds the file instead of migrating it, and then runs createAllTables again.
                _db.execSQL("DROP TABLE IF EXISTS `Profile`");
                _db.execSQL("DROP TABLE IF EXISTS `Reply`");
                _db.execSQL("DROP TABLE IF EXISTS `Trigger`");
                _db.execSQL("DROP TABLE IF EXISTS `Settings`");
                _db.execSQL("DROP TABLE IF EXISTS `Contact`");
                _db.execSQL("DROP TABLE IF EXISTS `App`");
                _db.execSQL("DROP TABLE IF EXISTS `AppRule`");
                _db.execSQL("DROP TABLE IF EXISTS `SentLog`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callback was registered, hence the guard; callbacks
                // run in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the handle first, so the base class sees this connection as the open
                // database before the tracker and callbacks use it.
                mDatabase = _db;
                // SQLite starts each new connection with foreign-key enforcement off, so it is
                // switched on at every open; without it the three profile_id foreign keys would go
                // unchecked.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares the invalidation tracker on this connection before any user callback
                // receives the database.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Each block builds the expected layout of one table and compares it with what
                // TableInfo.read finds in the file; the first table that differs throws with both
                // layouts in the message, so a migration that leaves any column or foreign key
                // different stops the open.
                final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(9);
                // The arguments are name, type, NOT NULL flag and position in the primary key,
                // with 0 meaning not in the key; profileId is position 1 of a one-column key.
                _columnsProfile.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1));
                _columnsProfile.put("isProfileEnabled", new TableInfo.Column("isProfileEnabled", "INTEGER", true, 0));
                // false marks a nullable column, matching name TEXT with no NOT NULL in the create
                // statement.
                _columnsProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsProfile.put("isSmsEnabled", new TableInfo.Column("isSmsEnabled", "INTEGER", true, 0));
                _columnsProfile.put("isCallsEnabled", new TableInfo.Column("isCallsEnabled", "INTEGER", true, 0));
                _columnsProfile.put("isAppsEnabled", new TableInfo.Column("isAppsEnabled", "INTEGER", true, 0));
                _columnsProfile.put("replyTimeout", new TableInfo.Column("replyTimeout", "INTEGER", true, 0));
                _columnsProfile.put("replyId", new TableInfo.Column("replyId", "INTEGER", false, 0));
                _columnsProfile.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                // Profile has no foreign keys or indices, so both sets are empty; an index added
                // to the create SQL would also have to appear here.
                final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProfile = new TableInfo("Profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
                final TableInfo _existingProfile = TableInfo.read(_db, "Profile");
                // The exception names the entity class along with the expected and found layouts,
                // so the table whose migration went wrong can be found from the message alone.
                if (!_infoProfile.equals(_existingProfile)) {
                    throw new IllegalStateException("Migration didn't properly handle Profile(com.fendetix.canttalk.models.Profile).\n"
                            + " Expected:\n" + _infoProfile + "\n"
                            + " Found:\n" + _existingProfile);
                }
                final HashMap<String, TableInfo.Column> _columnsReply = new HashMap<String, TableInfo.Column>(2);
                _columnsReply.put("replyId", new TableInfo.Column("replyId", "INTEGER", true, 1));
                _columnsReply.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReply = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReply = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReply = new TableInfo("Reply", _columnsReply, _foreignKeysReply, _indicesReply);
                final TableInfo _existingReply = TableInfo.read(_db, "Reply");
                if (!_infoReply.equals(_existingReply)) {
                    throw new IllegalStateException("Migration didn't properly handle Reply(com.fendetix.canttalk.models.Reply).\n"
                            + " Expected:\n" + _infoReply + "\n"
                            + " Found:\n" + _existingReply);
                }
                final HashMap<String, TableInfo.Column> _columnsTrigger = new HashMap<String, TableInfo.Column>(4);
                _columnsTrigger.put("typeIdentifier", new TableInfo.Column("typeIdentifier", "TEXT", true, 1));
                _columnsTrigger.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsTrigger.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0));
                // profile_id is position 2 of the key, after typeIdentifier at 1, matching PRIMARY
                // KEY(`typeIdentifier`, `profile_id`); swapping the numbers would make the check
                // fail against a correct table.
                _columnsTrigger.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 2));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTrigger = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTrigger = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrigger = new TableInfo("Trigger", _columnsTrigger, _foreignKeysTrigger, _indicesTrigger);
                final TableInfo _existingTrigger = TableInfo.read(_db, "Trigger");
                if (!_infoTrigger.equals(_existingTrigger)) {
                    throw new IllegalStateException("Migration didn't properly handle Trigger(com.fendetix.canttalk.models.Trigger).\n"
                            + " Expected:\n" + _infoTrigger + "\n"
                            + " Found:\n" + _existingTrigger);
                }
                final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(2);
                _columnsSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsSettings.put("disableLogging", new TableInfo.Column("disableLogging", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSettings = new TableInfo("Settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
                final TableInfo _existingSettings = TableInfo.read(_db, "Settings");
                if (!_infoSettings.equals(_existingSettings)) {
                    throw new IllegalStateException("Migration didn't properly handle Settings(com.fendetix.canttalk.models.Settings).\n"
                            + " Expected:\n" + _infoSettings + "\n"
                            + " Found:\n" + _existingSettings);
                }
                final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(6);
                _columnsContact.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 1));
                _columnsContact.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsContact.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0));
                _columnsContact.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsContact.put("replyId", new TableInfo.Column("replyId", "INTEGER", false, 0));
                _columnsContact.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(1);
                // The arguments are the parent table, the ON DELETE and ON UPDATE actions, then
                // the child and parent column lists, pairing profile_id with profileId.
                _foreignKeysContact.add(new TableInfo.ForeignKey("Profile", "NO ACTION", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("profileId")));
                final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoContact = new TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
                final TableInfo _existingContact = TableInfo.read(_db, "Contact");
                if (!_infoContact.equals(_existingContact)) {
                    throw new IllegalStateException("Migration didn't properly handle Contact(com.fendetix.canttalk.models.Contact).\n"
                            + " Expected:\n" + _infoContact + "\n"
                            + " Found:\n" + _existingContact);
                }
                final HashMap<String, TableInfo.Column> _columnsApp = new HashMap<String, TableInfo.Column>(5);
                // packageName is position 1 of a one-column key, matching the App create statement
                // above.
                _columnsApp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1));
                _columnsApp.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0));
                _columnsApp.put("hashcode", new TableInfo.Column("hashcode", "INTEGER", true, 0));
                _columnsApp.put("contactsOnly", new TableInfo.Column("contactsOnly", "INTEGER", true, 0));
                _columnsApp.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysApp = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesApp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoApp = new TableInfo("App", _columnsApp, _foreignKeysApp, _indicesApp);
                final TableInfo _existingApp = TableInfo.read(_db, "App");
                if (!_infoApp.equals(_existingApp)) {
                    throw new IllegalStateException("Migration didn't properly handle App(com.fendetix.canttalk.models.App).\n"
                            + " Expected:\n" + _infoApp + "\n"
                            + " Found:\n" + _existingApp);
                }
                final HashMap<String, TableInfo.Column> _columnsAppRule = new HashMap<String, TableInfo.Column>(4);
                _columnsAppRule.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsAppRule.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0));
                _columnsAppRule.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0));
                _columnsAppRule.put("ruleInfo", new TableInfo.Column("ruleInfo", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppRule = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysAppRule.add(new TableInfo.ForeignKey("Profile", "NO ACTION", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("profileId")));
                final HashSet<TableInfo.Index> _indicesAppRule = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAppRule = new TableInfo("AppRule", _columnsAppRule, _foreignKeysAppRule, _indicesAppRule);
                final TableInfo _existingAppRule = TableInfo.read(_db, "AppRule");
                if (!_infoAppRule.equals(_existingAppRule)) {
                    throw new IllegalStateException("Migration didn't properly handle AppRule(com.fendetix.canttalk.models.AppRule).\n"
                            + " Expected:\n" + _infoAppRule + "\n"
                            + " Found:\n" + _existingAppRule);
                }
                // Each HashMap's initial capacity equals its table's column count, for example 10
                // here for SentLog.
                final HashMap<String, TableInfo.Column> _columnsSentLog = new HashMap<String, TableInfo.Column>(10);
                _columnsSentLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsSentLog.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 0));
                _columnsSentLog.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0));
                _columnsSentLog.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0));
                _columnsSentLog.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsSentLog.put("msg", new TableInfo.Column("msg", "TEXT", false, 0));
                _columnsSentLog.put("replySent", new TableInfo.Column("replySent", "TEXT", false, 0));
                _columnsSentLog.put("date", new TableInfo.Column("date", "INTEGER", false, 0));
                _columnsSentLog.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsSentLog.put("selfDisplayName", new TableInfo.Column("selfDisplayName", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSentLog = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysSentLog.add(new TableInfo.ForeignKey("Profile", "NO ACTION", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("profileId")));
                final HashSet<TableInfo.Index> _indicesSentLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSentLog = new TableInfo("SentLog", _columnsSentLog, _foreignKeysSentLog, _indicesSentLog);
                final TableInfo _existingSentLog = TableInfo.read(_db, "SentLog");
                if (!_infoSentLog.equals(_existingSentLog)) {
                    throw new IllegalStateException("Migration didn't properly handle SentLog(com.fendetix.canttalk.models.SentLog).\n"
                            + " Expected:\n" + _infoSentLog + "\n"
                            + " Found:\n" + _existingSentLog);
                }
            }
        }, "69627605219580e1b2acf4d68f541c74");
        // The RoomOpenHelper becomes the callback of the low-level helper, so that helper's
        // create, upgrade and open hooks run the delegate above; configuration.name selects the
        // database file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The factory comes from the configuration, so the SQLite helper implementation can be
        // swapped without changing this class.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database allows main-thread queries,
        // since the deletes below block on disk access.
        super.assertNotMainThread();
        // Getting a writable handle may first run the create or migration steps if the file is not
        // open yet.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All eight deletes share one transaction, so a failure part way leaves every table as
            // it was.
            super.beginTransaction();
            // Foreign keys are checked at commit, so the child tables may be emptied after Profile.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `Profile`");
            _db.execSQL("DELETE FROM `Reply`");
            _db.execSQL("DELETE FROM `Trigger`");
            _db.execSQL("DELETE FROM `Settings`");
            _db.execSQL("DELETE FROM `Contact`");
            _db.execSQL("DELETE FROM `App`");
            _db.execSQL("DELETE FROM `AppRule`");
            _db.execSQL("DELETE FROM `SentLog`");
            // Marks the transaction for commit; if any delete throws, this line is skipped and
            // endTransaction rolls everything back.
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction always ends, committing only when
            // setTransactionSuccessful was reached; the deferred foreign-key checks happen at this
            // commit.
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The names must match the SQL table names exactly, because observers subscribe by table
        // name; a table added to createAllTables must also be listed here to be watched.
        return new InvalidationTracker(this, "Profile","Reply","Trigger","Settings","Contact","App","AppRule","SentLog");
    }

    @Override
    public ProfileDao getProfileDao() {
        // Double-checked creation: the unlocked read returns the cached DAO on the common path,
        // and the second check inside the lock stops two threads that both saw null from each
        // building one.
        if (profileDao != null) {
            return profileDao;
        } else {
            synchronized(this) {
                if(profileDao == null) {
                    // The DAO receives this database, so its queries go through the same open
                    // helper and share its transactions.
                    profileDao = new com.fendetix.canttalk.models.dao.ProfileDaoImpl(this);
                }
                return profileDao;
            }
        }
    }

    @Override
    public ContactDao getContactDao() {
        // Same double-checked pattern as getProfileDao; at most one ContactDao is built per
        // database object.
        if (contactDao != null) {
            return contactDao;
        } else {
            synchronized(this) {
                if(contactDao == null) {
                    contactDao = new com.fendetix.canttalk.models.dao.ContactDaoImpl(this);
                }
                return contactDao;
            }
        }
    }

    /**
     * Returns the DAO of the SentLog table, whose rows are Activity2 objects.
     */
    @Override
    public SentLogDao getSentLogDao() {
        // Follows the same double-checked pattern as the other getters, building at most one
        // instance per database object.
        if (sentLogDao != null) {
            return sentLogDao;
        } else {
            synchronized(this) {
                if(sentLogDao == null) {
                    // SentLogDaoImpl is returned as a SentLogDao, so it must implement that
                    // interface.
                    sentLogDao = new com.fendetix.canttalk.models.dao.SentLogDaoImpl(this);
                }
                return sentLogDao;
            }
        }
    }

    @Override
    public TriggerDao getTriggerDao() {
        // Same double-checked pattern; the TriggerDao is built on first call and reused
        // afterwards.
        if (triggerDao != null) {
            return triggerDao;
        } else {
            synchronized(this) {
                if(triggerDao == null) {
                    triggerDao = new com.fendetix.canttalk.models.dao.TriggerDaoImpl(this);
                }
                return triggerDao;
            }
        }
    }

    @Override
    public com.fendetix.canttalk.models.dao.AppDao getAppDao() {
        // Same double-checked pattern, with the lock on this database object shared by every
        // getter.
        if (appDao != null) {
            return appDao;
        } else {
            synchronized(this) {
                if(appDao == null) {
                    appDao = new com.fendetix.canttalk.models.dao.AppDaoImpl(this);
                }
                return appDao;
            }
        }
    }

    @Override
    public com.fendetix.canttalk.models.dao.AppRuleDao getAppRuleDao() {
        // Same double-checked pattern; the AppRuleDao is created once and then returned from the
        // volatile field.
        if (appRuleDao != null) {
            return appRuleDao;
        } else {
            synchronized(this) {
                if(appRuleDao == null) {
                    appRuleDao = new com.fendetix.canttalk.models.dao.AppRuleDaoImpl(this);
                }
                return appRuleDao;
            }
        }
    }
}
