/*
 * Application entry point that stores a static reference to itself, runs the shared initializer,
 * and then builds the Room database named "cant-talk". Other code reaches the database through
 * getInstance().getDatabase().
 */
package com.fendetix.canttalk;

import android.app.Application;
import android.arch.persistence.room.Room;

import com.fendetix.core.AppInitializer;
import com.fendetix.canttalk.models.room.AppDatabase;
import com.fendetix.canttalk.models.room.AppDatabaseMigrations;

public class CantTalkApp extends Application {

    private static CantTalkApp instance;
    private AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance() already returns this object while the initializer and
        // database setup run.
        instance = this;
        AppInitializer.init(this);

        initDatabase();
    }

    private void initDatabase() {
        // Only the version 4→5 and 5→6 migrations are registered here.
        database = Room.databaseBuilder(this, AppDatabase.class, "cant-talk")
                .addMigrations(AppDatabaseMigrations.MIGRATION_4_5)
                .addMigrations(AppDatabaseMigrations.MIGRATION_5_6)
                .build();
    }

    public AppDatabase getDatabase() {
        return database;
    }

    public static CantTalkApp getInstance() {
        if (instance == null) {
            instance = new CantTalkApp();
        }
        return instance;
    }
}
