package com.fendetix.canttalk.models.room;

public class AppDatabaseMigrations {

    /**
     * Adds the per-profile app rule table; profile_id points at Profile.profileId, so rows are
     * tied to an existing profile.
     */
    public static final android.arch.b.b.a.a_2 MIGRATION_4_5 = new android.arch.b.b.a.a_2(4, 5) {
        @Override
        public void a(android.arch.b.a.b_2 database) {
            database.c("CREATE TABLE `apprule` (`id` INTEGER, `profile_id` INTEGER," +
                    "`packageName` TEXT,`ruleInfo` TEXT, PRIMARY KEY(`id`), " +
                    "FOREIGN KEY (`profile_id`) REFERENCES Profile(`profileId`))");
        }
    };

    /**
     * Recreates every table with its current schema and copies the old rows over.
     */
    public static final android.arch.b.b.a.a_2 MIGRATION_5_6 = new android.arch.b.b.a.a_2(5, 6) {
        @Override
        public void a(android.arch.b.a.b_2 database) {
            // Each table goes through rename, create, copy, drop, in that order; the rename frees
            // the name so the new table can take it with its current schema.
            database.c("ALTER TABLE `Trigger` RENAME TO `Trigger_old`");

            database.c("CREATE TABLE IF NOT EXISTS `Trigger` (`typeIdentifier` TEXT NOT NULL, " +
                    "`type` TEXT, `isEnabled` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`typeIdentifier`, `profile_id`))");

            // SELECT * copies by column position, so the old table must have the same number of
            // columns in the same order as the new one, or the insert fails.
            database.c("INSERT INTO `Trigger` SELECT * FROM `Trigger_old`");

            database.c("DROP TABLE `Trigger_old`");

            database.c("ALTER TABLE `Profile` RENAME TO `Profile_old`");

            // Profile is rebuilt before Contact, SentLog and AppRule, whose foreign keys reference
            // it by name.
            database.c("CREATE TABLE IF NOT EXISTS `Profile` (`profileId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`isProfileEnabled` INTEGER NOT NULL, `name` TEXT, `isSmsEnabled` INTEGER NOT NULL, " +
                    "`isCallsEnabled` INTEGER NOT NULL, `isAppsEnabled` INTEGER NOT NULL, " +
                    "`replyTimeout` INTEGER NOT NULL, `replyId` INTEGER, " +
                    "`content` TEXT)");

            database.c("INSERT INTO `Profile` SELECT * FROM `Profile_old`");

            database.c("DROP TABLE `Profile_old`");

            database.c("ALTER TABLE `Reply` RENAME TO `Reply_old`");

            database.c("CREATE TABLE IF NOT EXISTS `Reply` (`replyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT)");

            database.c("INSERT INTO `Reply` SELECT * FROM `Reply_old`");

            database.c("DROP TABLE `Reply_old`");

            database.c("ALTER TABLE `Settings` RENAME TO `Settings_old`");

            database.c("CREATE TABLE IF NOT EXISTS `Settings` (`id` INTEGER NOT NULL, " +
                    "`disableLogging` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))");

            database.c("INSERT INTO `Settings` SELECT * FROM `Settings_old`");

            database.c("DROP TABLE `Settings_old`");

            database.c("ALTER TABLE `Contact` RENAME TO `Contact_old`");

            database.c("CREATE TABLE IF NOT EXISTS `Contact` (`contactId` INTEGER NOT NULL, " +
                    "`name` TEXT, `profile_id` INTEGER NOT NULL, " +
                    "`type` TEXT, `replyId` INTEGER, " +
                    "`content` TEXT, PRIMARY KEY(`contactId`), " +
                    "FOREIGN KEY(`profile_id`) REFERENCES `Profile`(`profileId`) " +
                    "ON UPDATE NO ACTION ON DELETE NO ACTION )");

            database.c("INSERT INTO `Contact` SELECT * FROM `Contact_old`");

            database.c("DROP TABLE `Contact_old`");

            database.c("ALTER TABLE `App` RENAME TO `App_old`");

            database.c("CREATE TABLE IF NOT EXISTS `App` (`packageName` TEXT NOT NULL, " +
                    "`enabled` INTEGER NOT NULL, `hashcode` INTEGER NOT NULL, " +
                    "`contactsOnly` INTEGER NOT NULL, " +
                    "`profile_id` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");

            database.c("INSERT INTO `App` SELECT * FROM `App_old`");

            database.c("DROP TABLE `App_old`");

            database.c("ALTER TABLE `SentLog` RENAME TO `SentLog_old`");

            // SentLog keeps an AUTOINCREMENT id, so copied rows keep their ids and new rows
            // continue after the highest one.
            database.c("CREATE TABLE IF NOT EXISTS `SentLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`contactId` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, " +
                    "`packageName` TEXT, `title` TEXT, " +
                    "`msg` TEXT, `replySent` TEXT, " +
                    "`date` INTEGER, `type` TEXT, " +
                    "`selfDisplayName` TEXT, " +
                    "FOREIGN KEY(`profile_id`) REFERENCES `Profile`(`profileId`) " +
                    "ON UPDATE NO ACTION ON DELETE NO ACTION )");

            database.c("INSERT INTO `SentLog` SELECT * FROM `SentLog_old`");

            database.c("DROP TABLE `SentLog_old`");

            database.c("ALTER TABLE `AppRule` RENAME TO `AppRule_old`");

            // AppRule's profile_id is now NOT NULL; any row copied from the old table with a null
            // profile_id makes this insert fail.
            database.c("CREATE TABLE IF NOT EXISTS `AppRule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`profile_id` INTEGER NOT NULL, `packageName` TEXT, " +
                    "`ruleInfo` TEXT, " +
                    "FOREIGN KEY(`profile_id`) REFERENCES `Profile`(`profileId`) " +
                    "ON UPDATE NO ACTION ON DELETE NO ACTION )");

            database.c("INSERT INTO `AppRule` SELECT * FROM `AppRule_old`");

            database.c("DROP TABLE `AppRule_old`");
        }
    };
}
