/*
 * Room schema migrations for database versions 4 to 5 and 5 to 6, each an anonymous Migration
 * whose migrate runs raw SQL on the open database. The first only adds the table of per-app rules
 * tied to a profile. The second rebuilds eight tables one by one with the same four steps: rename
 * the old table, create the new one under the freed name, copy every row across, then drop the old
 * copy. Room picks a Migration by its start and end version, so an upgrade from 4 to 6 runs both
 * in turn when both are registered.
 */
package com.fendetix.canttalk.models.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

public class AppDatabaseMigrations {

    /**
     * Adds apprule with a nullable id and profile_id, where profile_id points at
     * Profile.profileId.
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `apprule` (`id` INTEGER, `profile_id` INTEGER," +
                    "`packageName` TEXT,`ruleInfo` TEXT, PRIMARY KEY(`id`), " +
                    "FOREIGN KEY (`profile_id`) REFERENCES Profile(`profileId`))");
        }
    };

    /**
     * Recreates every table with its current schema and copies the old rows over.
     */
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Renaming first frees the name, so the CREATE below always builds a fresh table and
            // IF NOT EXISTS never skips it.
            database.execSQL("ALTER TABLE `Trigger` RENAME TO `Trigger_old`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `Trigger` (`typeIdentifier` TEXT NOT NULL, " +
                    "`type` TEXT, `isEnabled` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`typeIdentifier`, `profile_id`))");

            // SELECT * copies by column position, not by name, so the old and new tables need the
            // same column count in the same order; a count mismatch makes the statement fail.
            database.execSQL("INSERT INTO `Trigger` SELECT * FROM `Trigger_old`");

            // The drop comes only after the copy, so at each step the rows sit in one table or the
            // other.
            database.execSQL("DROP TABLE `Trigger_old`");

            database.execSQL("ALTER TABLE `Profile` RENAME TO `Profile_old`");

            // AUTOINCREMENT keeps SQLite from handing out a deleted profile's id again.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`profileId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`isProfileEnabled` INTEGER NOT NULL, `name` TEXT, `isSmsEnabled` INTEGER NOT NULL, " +
                    "`isCallsEnabled` INTEGER NOT NULL, `isAppsEnabled` INTEGER NOT NULL, " +
                    "`replyTimeout` INTEGER NOT NULL, `replyId` INTEGER, " +
                    "`content` TEXT)");

            database.execSQL("INSERT INTO `Profile` SELECT * FROM `Profile_old`");

            database.execSQL("DROP TABLE `Profile_old`");

            database.execSQL("ALTER TABLE `Reply` RENAME TO `Reply_old`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `Reply` (`replyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT)");

            database.execSQL("INSERT INTO `Reply` SELECT * FROM `Reply_old`");

            database.execSQL("DROP TABLE `Reply_old`");

            database.execSQL("ALTER TABLE `Settings` RENAME TO `Settings_old`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `Settings` (`id` INTEGER NOT NULL, " +
                    "`disableLogging` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))");

            database.execSQL("INSERT INTO `Settings` SELECT * FROM `Settings_old`");

            database.execSQL("DROP TABLE `Settings_old`");

            database.execSQL("ALTER TABLE `Contact` RENAME TO `Contact_old`");

            // Contact and SentLog, like AppRule, keep a foreign key to Profile, which was rebuilt
            // above under the same name.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`contactId` INTEGER NOT NULL, " +
                    "`name` TEXT, `profile_id` INTEGER NOT NULL, " +
                    "`type` TEXT, `replyId` INTEGER, " +
                    "`content` TEXT, PRIMARY KEY(`contactId`), " +
                    "FOREIGN KEY(`profile_id`) REFERENCES `Profile`(`profileId`) " +
                    "ON UPDATE NO ACTION ON DELETE NO ACTION )");

            database.execSQL("INSERT INTO `Contact` SELECT * FROM `Contact_old`");

            database.execSQL("DROP TABLE `Contact_old`");

            database.execSQL("ALTER TABLE `App` RENAME TO `App_old`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `App` (`packageName` TEXT NOT NULL, " +
                    "`enabled` INTEGER NOT NULL, `hashcode` INTEGER NOT NULL, " +
                    "`contactsOnly` INTEGER NOT NULL, " +
                    "`profile_id` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");

            database.execSQL("INSERT INTO `App` SELECT * FROM `App_old`");

            database.execSQL("DROP TABLE `App_old`");

            database.execSQL("ALTER TABLE `SentLog` RENAME TO `SentLog_old`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `SentLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`contactId` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, " +
                    "`packageName` TEXT, `title` TEXT, " +
                    "`msg` TEXT, `replySent` TEXT, " +
                    "`date` INTEGER, `type` TEXT, " +
                    "`selfDisplayName` TEXT, " +
                    "FOREIGN KEY(`profile_id`) REFERENCES `Profile`(`profileId`) " +
                    "ON UPDATE NO ACTION ON DELETE NO ACTION )");

            database.execSQL("INSERT INTO `SentLog` SELECT * FROM `SentLog_old`");

            database.execSQL("DROP TABLE `SentLog_old`");

            // SQLite matches table names without regard to case, so `AppRule` here is the
            // `apprule` table made by MIGRATION_4_5.
            database.execSQL("ALTER TABLE `AppRule` RENAME TO `AppRule_old`");

            // profile_id is now NOT NULL, so an old rule row with a NULL profile_id makes the copy
            // below fail.
            database.execSQL("CREATE TABLE IF NOT EXISTS `AppRule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`profile_id` INTEGER NOT NULL, `packageName` TEXT, " +
                    "`ruleInfo` TEXT, " +
                    "FOREIGN KEY(`profile_id`) REFERENCES `Profile`(`profileId`) " +
                    "ON UPDATE NO ACTION ON DELETE NO ACTION )");

            database.execSQL("INSERT INTO `AppRule` SELECT * FROM `AppRule_old`");

            database.execSQL("DROP TABLE `AppRule_old`");
        }
    };
}
