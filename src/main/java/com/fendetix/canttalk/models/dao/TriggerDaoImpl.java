/*
 * Stores and reads Trigger rows in the Room `Trigger` table. The constructor builds three
 * statement adapters that each turn a Trigger's key, type, enabled flag and profile id into bound
 * SQL parameters. insert runs the insertion adapter inside a transaction. The two query methods
 * return Flowables whose Callables map cursor rows back into Trigger objects and run again when
 * the tables they name change.
 */
package com.fendetix.canttalk.models.dao;

import android.database.Cursor;

import com.fendetix.canttalk.models.Trigger;
import com.fendetix.canttalk.models.room.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class TriggerDaoImpl implements TriggerDao {
    /**
     * Shared by the adapters, the insert transaction and both query Callables.
     */
    private final android.arch.persistence.room.RoomDatabase database;
    private final android.arch.persistence.room.EntityInsertionAdapter insertionAdapter;
    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter deletionAdapter;
    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter updateAdapter;

    public TriggerDaoImpl(final android.arch.persistence.room.RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE makes SQLite replace an existing row on a constraint conflict instead
        // of failing the insert.
        this.insertionAdapter = new android.arch.persistence.room.EntityInsertionAdapter<Trigger>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Trigger`(`typeIdentifier`,`type`,`isEnabled`,`profile_id`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Trigger value) {
                // bindString does not take null, so a missing key is bound as SQL NULL instead.
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getKey());
                }

                // The type is stored as the string that Converters produces, and a null conversion
                // is stored as NULL.
                String tmp = Converters.typeToString(value.getType());
                if (tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, tmp);
                }

                // The boolean is stored as an integer, 1 or 0, and the queries read it back with a
                // != 0 test.
                stmt.bindLong(3, value.isEnabled() ? 1 : 0);
                // The profile id is a primitive long, so it needs no null check.
                stmt.bindLong(4, value.getProfileId());
            }
        };
        // The pair of typeIdentifier and profile_id picks out the row, so the type and the enabled
        // flag play no part in matching.
        this.deletionAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<Trigger>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Trigger` WHERE `typeIdentifier` = ? AND `profile_id` = ?";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Trigger value) {
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getKey());
                }

                stmt.bindLong(2, value.getProfileId());
            }
        };
        // UPDATE OR ABORT stops the statement on a constraint violation. The WHERE keys come from
        // the same object as the new values, so the row is found by the object's current key and
        // profile id.
        this.updateAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<Trigger>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Trigger` SET `typeIdentifier` = ?,`type` = ?,`isEnabled` = ?,`profile_id` = ? WHERE `typeIdentifier` = ? AND `profile_id` = ?";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Trigger value) {
                if (value.getKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getKey());
                }

                String tmp = Converters.typeToString(value.getType());
                if (tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, tmp);
                }

                stmt.bindLong(3, value.isEnabled() ? 1 : 0);
                stmt.bindLong(4, value.getProfileId());
                // Parameters 5 and 6 repeat the key and the profile id for the WHERE clause.
                if (value.getKey() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getKey());
                }

                stmt.bindLong(6, value.getProfileId());
            }
        };
    }

    @Override
    public long insert(Trigger trigger) {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped, so endTransaction
        // rolls the insert back and the exception propagates.
        this.database.beginTransaction();

        long id;
        try {
            // Returns the SQLite rowid of the inserted or replacing row.
            long result = this.insertionAdapter.insertAndReturnId(trigger);
            this.database.setTransactionSuccessful();
            id = result;
        } finally {
            this.database.endTransaction();
        }

        return id;
    }

    @Override
    public io.reactivex.Flowable<List<Trigger>> getAllByProfileId(long profileId) {
        // One statement, bound once with the profile id, is reused on every run of the Callable
        // below.
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM trigger where profile_id = ?", 1);
        _statement.bindLong(1, profileId);
        // RxRoom runs call() again and emits a new list whenever the `trigger` table is
        // invalidated.
        return android.arch.persistence.room.RxRoom.createFlowable(this.database, new String[]{"trigger"}, new Callable<List<Trigger>>() {
            @Override
            public List<Trigger> call() {
                Cursor _cursor = database.query(_statement);

                List _result;
                try {
                    // Looking up columns by name keeps the mapping independent of the column order
                    // in SELECT *.
                    int _cursorIndexOfTypeIdentifier = _cursor.getColumnIndexOrThrow("typeIdentifier");
                    int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
                    int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
                    // The list is sized to the row count, and an empty result yields an empty list
                    // rather than null.
                    _result = new ArrayList(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        Trigger _item = new Trigger();
                        _item.setKey(_cursor.getString(_cursorIndexOfTypeIdentifier));
                        _item.setType(Converters.stringToType(_cursor.getString(_cursorIndexOfType)));
                        _item.setEnabled(_cursor.getInt(_cursorIndexOfIsEnabled) != 0);
                        _item.setProfileId(_cursor.getLong(_cursorIndexOfProfileId));
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Enabled triggers that belong to enabled profiles.
    @Override
    public io.reactivex.Flowable<List<Trigger>> getAll() {
        // The query takes no parameters. A trigger with isEnabled 1 is still left out when its
        // profile has isProfileEnabled 0.
        final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM trigger WHERE profile_id IN (SELECT profileId FROM profile WHERE isProfileEnabled = 1) AND isEnabled = 1", 0);
        // Both tables are watched because toggling a profile changes this result even if no
        // trigger row changes.
        return android.arch.persistence.room.RxRoom.createFlowable(this.database, new String[]{"trigger", "profile"}, new Callable<List<Trigger>>() {
            @Override
            public List<Trigger> call() {
                Cursor _cursor = database.query(_statement);

                List _result;
                try {
                    int _cursorIndexOfTypeIdentifier = _cursor.getColumnIndexOrThrow("typeIdentifier");
                    int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
                    int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
                    _result = new ArrayList(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        Trigger _item = new Trigger();
                        _item.setKey(_cursor.getString(_cursorIndexOfTypeIdentifier));
                        _item.setType(Converters.stringToType(_cursor.getString(_cursorIndexOfType)));
                        _item.setEnabled(_cursor.getInt(_cursorIndexOfIsEnabled) != 0);
                        _item.setProfileId(_cursor.getLong(_cursorIndexOfProfileId));
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
