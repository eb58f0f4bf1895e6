/*
 * Stores and reads Activity2 records in the SentLog table through Room's statement classes. The
 * constructor builds three entity adapters and one shared delete statement, all on the same
 * database, and insert and deleteForProfile wrap their writes in a transaction on that database.
 * getForProfile and getAll return Flowables that re-run their query when the table changes. The
 * getLatest lookups run synchronously on the caller's thread and return the newest matching row or
 * null. Each reader turns a cursor row back into an Activity2 by reversing the binders' column
 * mapping, passing date and type through Converters.
 */
package com.fendetix.canttalk.models.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.room.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SentLogDao: every statement here reads and writes the SentLog table, with rows
 * mapped to Activity2. Keep the column lists in the SQL, the binders and the cursor readers in
 * step with each other.
 */
public class SentLogDaoImpl implements SentLogDao {
    /**
     * Database that every adapter, shared statement and query in this class runs against; the
     * transaction calls in insert and deleteForProfile are made on it.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor; insert uses it to bind an Activity2 into the INSERT OR
     * REPLACE statement.
     */
    private final EntityInsertionAdapter<Activity2> __insertionAdapterOfActivity2;
    /**
     * Deletes one row chosen only by the entity's id; the other fields of the Activity2 play no
     * part.
     */
    private final EntityDeletionOrUpdateAdapter<Activity2> __deletionAdapterOfActivity2;
    /**
     * Rewrites all ten columns of the row whose id equals the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<Activity2> __updateAdapterOfActivity2;
    /**
     * Reusable compiled statement for deleteForProfile; each use is an acquire followed by a
     * release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByProfile;

    /**
     * Only creates the adapter and statement objects; Room compiles each createQuery string when
     * that adapter or statement is first acquired.
     */
    public SentLogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfActivity2 = new EntityInsertionAdapter<Activity2>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so an Activity2 with id 0 reaches
                // the table without an explicit id, while an id of 7 is written as 7, and OR
                // REPLACE then replaces any existing row it conflicts with, such as one already
                // holding id 7.
                return "INSERT OR REPLACE INTO `SentLog`(`id`,`contactId`,`profile_id`,`packageName`,`title`,`msg`,`replySent`,`date`,`type`,`selfDisplayName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Activity2 value) {
                // Parameter positions 1 to 10 follow the column list in createQuery; the id is
                // bound as a plain long and nullif decides in SQL whether it counts as unset.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getContactId());
                stmt.bindLong(3, value.getProfileId());
                // Activity2's address is written to the packageName column, and its body goes to
                // title just below; the cursor readers map these two columns back to setAddress
                // and setBody, so both directions must change together.
                if (value.getAddress() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAddress());
                }

                if (value.getBody() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBody());
                }

                if (value.getMsg() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMsg());
                }

                if (value.getReplySent() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getReplySent());
                }

                // A null date becomes SQL NULL instead of a number; otherwise the column holds the
                // long from Converters.toTimestamp, which the readers turn back with
                // Converters.toDate.
                Long _tmp = Converters.toTimestamp(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp);
                }

                // The action type is stored as the string from Converters.fromSource. The type
                // filters in the lookup queries below compare against this same string form.
                String _tmp_1 = Converters.fromSource(value.getType());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }

                if (value.getSelfDisplayName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSelfDisplayName());
                }

            }
        };
        // Binds only the id, so deleting an Activity2 whose id matches no row changes nothing.
        this.__deletionAdapterOfActivity2 = new EntityDeletionOrUpdateAdapter<Activity2>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SentLog` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Activity2 value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // With UPDATE OR ABORT, a constraint violation aborts the statement and backs out its
        // changes, so the row keeps its old values.
        this.__updateAdapterOfActivity2 = new EntityDeletionOrUpdateAdapter<Activity2>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `SentLog` SET `id` = ?,`contactId` = ?,`profile_id` = ?,`packageName` = ?,`title` = ?,`msg` = ?,`replySent` = ?,`date` = ?,`type` = ?,`selfDisplayName` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Activity2 value) {
                // Binding mirrors the insert adapter for positions 1 to 10, including address to
                // packageName and body to title; the id is bound directly here, with no nullif.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getContactId());
                stmt.bindLong(3, value.getProfileId());
                if (value.getAddress() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAddress());
                }

                if (value.getBody() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBody());
                }

                if (value.getMsg() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMsg());
                }

                if (value.getReplySent() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getReplySent());
                }

                Long _tmp = Converters.toTimestamp(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp);
                }

                String _tmp_1 = Converters.fromSource(value.getType());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }

                if (value.getSelfDisplayName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSelfDisplayName());
                }

                // The 11th parameter is the WHERE key; because position 1 sets id to the same
                // value, an update never moves a row to a different id.
                stmt.bindLong(11, value.getId());
            }
        };
        // One compiled statement is reused across deleteForProfile calls instead of the SQL being
        // compiled on each call.
        this.__preparedStmtOfDeleteByProfile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite table names are case-insensitive, so sentLog here names the same table as
                // SentLog in the adapters.
                String _query = "DELETE FROM sentLog where profile_id = ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(Activity2 activity) {
        // The insert runs inside a transaction. setTransactionSuccessful marks it successful only if the adapter call
        // returns without throwing, and endTransaction in finally always ends it, so a failed insert is rolled
        // back.
        this.__db.beginTransaction();

        long result;
        try {
            // insertAndReturnId returns the rowid that the insert reports for the written row.
            result = this.__insertionAdapterOfActivity2.insertAndReturnId(activity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        // Reached only when the try block completed; if the insert throws, the exception leaves
        // the method after endTransaction and nothing is returned.
        return result;
    }


    /**
     * Deletes every row with the given profile_id inside one transaction and returns how many were
     * removed.
     */
    @Override
    public int deleteForProfile(long profile_id) {
        // Acquired before the transaction begins and released in the same finally that ends it, so
        // the shared statement goes back for reuse even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByProfile.acquire();
        this.__db.beginTransaction();

        int _result;
        try {
            // Bound on every call because the statement object is shared and can still carry the
            // previous call's profile_id.
            _stmt.bindLong(1, profile_id);
            // Gives the number of rows that matched; 0 when the profile has no rows, which still
            // commits normally.
            _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByProfile.release(_stmt);
        }

        return _result;
    }

    /**
     * Rows come newest first, by date.
     */
    @Override
    public Flowable<List<Activity2>> getForProfile(long profileId) {
        // The second argument is the count of bind parameters, 1 for the single profile_id
        // placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sentLog where profile_id = ? ORDER BY date DESC", 1);
        _statement.bindLong(1, profileId);

        // The Flowable runs call() on subscription and again each time Room reports a change to
        // sentLog, so writes through this class make subscribers receive a fresh list.
        return RxRoom.createFlowable(this.__db, new String[]{"sentLog"}, new Callable<List<Activity2>>() {
            @Override
            public List<Activity2> call() {
                // Each run of call() opens a new cursor over the same bound statement, which is
                // why the statement stays alive across emissions instead of being released here.
                Cursor _cursor = SentLogDaoImpl.this.__db.query(_statement);

                try {
                    // Column positions are resolved once per run and reused for every row;
                    // getColumnIndexOrThrow throws if a column is absent from the result.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
                    int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
                    int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
                    int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    int _cursorIndexOfMsg = _cursor.getColumnIndexOrThrow("msg");
                    int _cursorIndexOfReplySent = _cursor.getColumnIndexOrThrow("replySent");
                    int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    int _cursorIndexOfSelfDisplayName = _cursor.getColumnIndexOrThrow("selfDisplayName");

                    // Sized from the cursor's row count; a profile with no rows gives an empty
                    // list, not null.
                    List<Activity2> _result = new ArrayList(_cursor.getCount());

                    // The cursor starts before the first row, so moveToNext maps every row, the
                    // first included, exactly once.
                    while(_cursor.moveToNext()) {
                        Activity2 _item = new Activity2();
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setContactId(_cursor.getLong(_cursorIndexOfContactId));
                        _item.setProfileId(_cursor.getLong(_cursorIndexOfProfileId));
                        // packageName goes to setAddress and title to setBody, the reverse of the
                        // binders.
                        _item.setAddress(_cursor.getString(_cursorIndexOfPackageName));
                        _item.setBody(_cursor.getString(_cursorIndexOfTitle));
                        _item.setMsg(_cursor.getString(_cursorIndexOfMsg));
                        _item.setReplySent(_cursor.getString(_cursorIndexOfReplySent));
                        // Cursor.getLong on a NULL column is implementation-defined, so the isNull
                        // check keeps a missing date as null for Converters.toDate instead of some
                        // number.
                        Long _tmp = null;
                        if (!_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }

                        _item.setDate(Converters.toDate(_tmp));
                        // Converters.toSource reads back the string that Converters.fromSource
                        // wrote.
                        _item.setType(Converters.toSource(_cursor.getString(_cursorIndexOfType)));
                        _item.setSelfDisplayName(_cursor.getString(_cursorIndexOfSelfDisplayName));
                        _result.add(_item);
                    }

                    List<Activity2> _list = _result;
                    return _list;
                } finally {
                    // Closed after every run whether mapping succeeds or throws; the statement
                    // itself is not released here.
                    _cursor.close();
                }

            }

            // The query is released once the observable's callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Every row of every profile, newest first.
     */
    @Override
    public Flowable<List<Activity2>> getAll() {
        // No bind parameters, hence the count 0; rows with a NULL date come after all dated rows,
        // since SQLite orders NULL lowest and DESC puts it last.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sentLog ORDER BY date DESC", 0);

        return RxRoom.createFlowable(this.__db, new String[]{"sentLog"}, new Callable<List<Activity2>>() {
            @Override
            public List<Activity2> call() {
                Cursor _cursor = SentLogDaoImpl.this.__db.query(_statement);

                try {
                    List<Activity2> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Activity2 _item = new Activity2();
                        // Here column positions are looked up again for each row; the resulting
                        // mapping, including packageName to address and title to body, matches
                        // getForProfile.
                        _item.setId(_cursor.getLong(_cursor.getColumnIndexOrThrow("id")));
                        _item.setContactId(_cursor.getLong(_cursor.getColumnIndexOrThrow("contactId")));
                        _item.setProfileId(_cursor.getLong(_cursor.getColumnIndexOrThrow("profile_id")));
                        _item.setAddress(_cursor.getString(_cursor.getColumnIndexOrThrow("packageName")));
                        _item.setBody(_cursor.getString(_cursor.getColumnIndexOrThrow("title")));
                        _item.setMsg(_cursor.getString(_cursor.getColumnIndexOrThrow("msg")));
                        _item.setReplySent(_cursor.getString(_cursor.getColumnIndexOrThrow("replySent")));
                        int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                        // Same NULL handling for date as the other readers, written inline.
                        _item.setDate(Converters.toDate(_cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getLong(_cursorIndexOfDate)));
                        _item.setType(Converters.toSource(_cursor.getString(_cursor.getColumnIndexOrThrow("type"))));
                        _item.setSelfDisplayName(_cursor.getString(_cursor.getColumnIndexOrThrow("selfDisplayName")));
                        _result.add(_item);
                    }
                    // Empty when the table has no rows.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only when the callable is garbage collected, so the query stays usable
                // for every re-run while the Flowable holds the callable.
                _statement.release();
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread and returns the newest row matching all three
     * values, or null when none match.
     */
    @Override
    public Activity2 getLatestByContactPackageAndType(final long contactId, String packageName, String type) {
        // ORDER BY date DESC LIMIT 1 keeps only the newest row: for matching rows dated 100, 300
        // and NULL, the row dated 300 comes back; among rows with equal dates the query fixes no
        // order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sentLog where contactId = ?  AND packageName = ? AND type = ? ORDER BY date DESC LIMIT 1", 3);
        _statement.bindLong(1, contactId);
        // A null packageName binds SQL NULL, and packageName = NULL is never true in SQL, so the
        // method then returns null even if rows hold a NULL packageName; the same holds for a null
        // type.
        if (packageName == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, packageName);
        }

        if (type == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, type);
        }

        Cursor _cursor = this.__db.query(_statement);

        Activity2 _entry;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
            int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
            int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfMsg = _cursor.getColumnIndexOrThrow("msg");
            int _cursorIndexOfReplySent = _cursor.getColumnIndexOrThrow("replySent");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfSelfDisplayName = _cursor.getColumnIndexOrThrow("selfDisplayName");

            Activity2 _result;
            // moveToFirst is false on an empty result, the only case in which this method returns
            // null.
            if (_cursor.moveToFirst()) {
                _result = new Activity2();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setContactId(_cursor.getLong(_cursorIndexOfContactId));
                _result.setProfileId(_cursor.getLong(_cursorIndexOfProfileId));
                _result.setAddress(_cursor.getString(_cursorIndexOfPackageName));
                _result.setBody(_cursor.getString(_cursorIndexOfTitle));
                _result.setMsg(_cursor.getString(_cursorIndexOfMsg));
                _result.setReplySent(_cursor.getString(_cursorIndexOfReplySent));
                Long _tmp = null;
                if (!_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }

                _result.setDate(Converters.toDate(_tmp));
                _result.setType(Converters.toSource(_cursor.getString(_cursorIndexOfType)));
                _result.setSelfDisplayName(_cursor.getString(_cursorIndexOfSelfDisplayName));
            } else {
                _result = null;
            }

            _entry = _result;
        } finally {
            _cursor.close();
            // Released in finally because, unlike the Flowable queries, the statement serves a
            // single query here.
            _statement.release();
        }

        return _entry;
    }

    /**
     * Matches selfDisplayName, packageName and type, newest row first, with the same null rule as
     * getLatestByContactPackageAndType: a null argument can never match.
     */
    @Override
    public Activity2 getLatestByDisplayNamePackageAndType(String selfDisplayName, String packageName, String type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sentLog where selfDisplayName = ?  AND packageName = ? AND type = ? ORDER BY date DESC LIMIT 1", 3);
        if (selfDisplayName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, selfDisplayName);
        }

        if (packageName == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, packageName);
        }

        if (type == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, type);
        }

        Cursor _cursor = this.__db.query(_statement);

        Activity2 _entry;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
            int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
            int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfMsg = _cursor.getColumnIndexOrThrow("msg");
            int _cursorIndexOfReplySent = _cursor.getColumnIndexOrThrow("replySent");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfSelfDisplayName = _cursor.getColumnIndexOrThrow("selfDisplayName");

            Activity2 _result;
            if (_cursor.moveToFirst()) {
                _result = new Activity2();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setContactId(_cursor.getLong(_cursorIndexOfContactId));
                _result.setProfileId(_cursor.getLong(_cursorIndexOfProfileId));
                _result.setAddress(_cursor.getString(_cursorIndexOfPackageName));
                _result.setBody(_cursor.getString(_cursorIndexOfTitle));
                _result.setMsg(_cursor.getString(_cursorIndexOfMsg));
                _result.setReplySent(_cursor.getString(_cursorIndexOfReplySent));
                Long _tmp = null;
                if (!_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }

                _result.setDate(Converters.toDate(_tmp));
                _result.setType(Converters.toSource(_cursor.getString(_cursorIndexOfType)));
                _result.setSelfDisplayName(_cursor.getString(_cursorIndexOfSelfDisplayName));
            } else {
                _result = null;
            }

            _entry = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _entry;
    }

    /**
     * Returns null when no row matches or when any argument is null, since each is compared with =
     * in SQL.
     */
    @Override
    public Activity2 getLatestByTitlePackageAndType(String title, String packageName, String type) {
        // The title argument is compared with the title column, which holds the Activity2 body as
        // the binders write it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sentLog where title = ?  AND packageName = ? AND type = ? ORDER BY date DESC LIMIT 1", 3);
        if (title == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, title);
        }

        if (packageName == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, packageName);
        }

        if (type == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, type);
        }

        Cursor _cursor = this.__db.query(_statement);

        Activity2 _entry;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
            int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
            int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfMsg = _cursor.getColumnIndexOrThrow("msg");
            int _cursorIndexOfReplySent = _cursor.getColumnIndexOrThrow("replySent");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfSelfDisplayName = _cursor.getColumnIndexOrThrow("selfDisplayName");

            Activity2 _result;
            if (_cursor.moveToFirst()) {
                _result = new Activity2();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setContactId(_cursor.getLong(_cursorIndexOfContactId));
                _result.setProfileId(_cursor.getLong(_cursorIndexOfProfileId));
                _result.setAddress(_cursor.getString(_cursorIndexOfPackageName));
                _result.setBody(_cursor.getString(_cursorIndexOfTitle));
                _result.setMsg(_cursor.getString(_cursorIndexOfMsg));
                _result.setReplySent(_cursor.getString(_cursorIndexOfReplySent));
                Long _tmp = null;
                if (!_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }

                _result.setDate(Converters.toDate(_tmp));
                _result.setType(Converters.toSource(_cursor.getString(_cursorIndexOfType)));
                _result.setSelfDisplayName(_cursor.getString(_cursorIndexOfSelfDisplayName));
            } else {
                _result = null;
            }

            _entry = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _entry;
    }

    /**
     * Same single-row, newest-first lookup as the other getLatest methods; returns null when
     * nothing matches or type is null.
     */
    @Override
    public Activity2 getLatestByContactAndType(final long contactId, String type) {
        // Filters on contactId and type; no packageName condition.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sentLog where contactId = ?  AND type = ? ORDER BY date DESC LIMIT 1", 2);
        // contactId is a primitive long, so it always binds a value; only type can bind NULL.
        _statement.bindLong(1, contactId);
        if (type == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, type);
        }

        Cursor _cursor = this.__db.query(_statement);

        Activity2 _entry;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
            int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
            int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfMsg = _cursor.getColumnIndexOrThrow("msg");
            int _cursorIndexOfReplySent = _cursor.getColumnIndexOrThrow("replySent");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfSelfDisplayName = _cursor.getColumnIndexOrThrow("selfDisplayName");

            Activity2 _result;
            if (_cursor.moveToFirst()) {
                _result = new Activity2();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setContactId(_cursor.getLong(_cursorIndexOfContactId));
                _result.setProfileId(_cursor.getLong(_cursorIndexOfProfileId));
                _result.setAddress(_cursor.getString(_cursorIndexOfPackageName));
                _result.setBody(_cursor.getString(_cursorIndexOfTitle));
                _result.setMsg(_cursor.getString(_cursorIndexOfMsg));
                _result.setReplySent(_cursor.getString(_cursorIndexOfReplySent));
                Long _tmp = null;
                if (!_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }

                _result.setDate(Converters.toDate(_tmp));
                _result.setType(Converters.toSource(_cursor.getString(_cursorIndexOfType)));
                _result.setSelfDisplayName(_cursor.getString(_cursorIndexOfSelfDisplayName));
            } else {
                _result = null;
            }

            _entry = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _entry;
    }

    /**
     * Looks up by the title column, the stored body, and type only, so rows from every package and
     * contact are candidates.
     */
    @Override
    public Activity2 getLatestByTitleAndType(String title, String type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sentLog where title = ?  AND type = ? ORDER BY date DESC LIMIT 1", 2);
        if (title == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, title);
        }

        if (type == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, type);
        }

        Cursor _cursor = this.__db.query(_statement);

        Activity2 _entry;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
            int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
            int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfMsg = _cursor.getColumnIndexOrThrow("msg");
            int _cursorIndexOfReplySent = _cursor.getColumnIndexOrThrow("replySent");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfSelfDisplayName = _cursor.getColumnIndexOrThrow("selfDisplayName");

            Activity2 _result;
            if (_cursor.moveToFirst()) {
                _result = new Activity2();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setContactId(_cursor.getLong(_cursorIndexOfContactId));
                _result.setProfileId(_cursor.getLong(_cursorIndexOfProfileId));
                _result.setAddress(_cursor.getString(_cursorIndexOfPackageName));
                _result.setBody(_cursor.getString(_cursorIndexOfTitle));
                _result.setMsg(_cursor.getString(_cursorIndexOfMsg));
                _result.setReplySent(_cursor.getString(_cursorIndexOfReplySent));
                Long _tmp = null;
                if (!_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }

                _result.setDate(Converters.toDate(_tmp));
                _result.setType(Converters.toSource(_cursor.getString(_cursorIndexOfType)));
                _result.setSelfDisplayName(_cursor.getString(_cursorIndexOfSelfDisplayName));
            } else {
                // No matching row, or a null title or type, leaves the result null.
                _result = null;
            }

            _entry = _result;
        } finally {
            _cursor.close();
            // Releasing returns the query to Room's pool; _statement must not be used after this
            // line.
            _statement.release();
        }

        return _entry;
    }
}
