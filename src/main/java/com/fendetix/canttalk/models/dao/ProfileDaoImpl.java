/*
 * Stores Settings objects as rows of the Profile table through Room and reads them back. The
 * constructor builds three prepared-statement adapters that copy Settings fields into numbered SQL
 * parameters, and insertProfile and updateProfile each run one adapter inside a database
 * transaction. Each read method acquires a pooled query statement, binds its arguments once, and
 * wraps a Callable that walks the Cursor and rebuilds Settings and their Voice from the columns.
 * All reads return Flowables: the list and count queries are tied to Room's table-change tracking,
 * while the single-profile lookup runs only once.
 */
package com.fendetix.canttalk.models.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import com.fendetix.canttalk.models.Settings;
import com.fendetix.canttalk.models.Voice;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the Profile table that maps each row to a Settings object. Setting fields are
 * stored under these column names: id goes to profileId, enabled to isProfileEnabled,
 * timeoutMillis to replyTimeout, and the voice's id and name go to replyId and content.
 */
public class ProfileDaoImpl implements ProfileDao {
  /**
   * Shared by the three adapters, the transaction calls in the write methods and every query
   * Callable below.
   */
  private final RoomDatabase database;
  /**
   * Writes use these adapters, which compile their SQL once and rebind parameters for each entity
   * passed in.
   */
  private final EntityInsertionAdapter<Settings> insertAdapter;
  /**
   * Binds only the id, so deletion matches on profileId alone and ignores every other field of the
   * passed Settings.
   */
  private final EntityDeletionOrUpdateAdapter<Settings> deleteAdapter;
  private final EntityDeletionOrUpdateAdapter<Settings> updateAdapter;

  public ProfileDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Settings>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new Settings whose id is still 0 is stored
        // without an explicit key instead of under key 0. OR REPLACE means a Settings whose id
        // already exists overwrites that row rather than failing.
        return "INSERT OR REPLACE INTO `Profile`(`profileId`,`isProfileEnabled`,`name`,`isSmsEnabled`,`isCallsEnabled`,`isAppsEnabled`,`replyTimeout`,`replyId`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Settings entity) {
        // Parameter indexes are 1-based and must follow the column order of the INSERT above;
        // reordering either side alone would write values into the wrong columns.
        stmt.bindLong(1, entity.getId());
        // SQLite has no boolean type, so each flag is stored as 1 or 0 and read back as non-zero
        // equals true.
        stmt.bindLong(2, entity.isEnabled() ? 1 : 0);
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        stmt.bindLong(4, entity.isSmsEnabled() ? 1 : 0);
        stmt.bindLong(5, entity.isCallsEnabled() ? 1 : 0);
        stmt.bindLong(6, entity.isAppsEnabled() ? 1 : 0);
        stmt.bindLong(7, entity.getTimeoutMillis());
        // A missing Voice writes NULL into both replyId and content. The readers below treat that
        // pair of NULLs as no voice, so a null Voice round-trips as null.
        final Voice _tmpVoice = entity.getVoice();
        if (_tmpVoice != null) {
          stmt.bindLong(8, _tmpVoice.getId());
          if (_tmpVoice.getName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpVoice.getName());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Settings>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Profile` WHERE `profileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Settings entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Settings>(database) {
      @Override
      public String createQuery() {
        // The row is found by the WHERE parameter, while SET rewrites every column including the
        // key. OR ABORT makes a constraint conflict fail the statement instead of replacing
        // another row.
        return "UPDATE OR ABORT `Profile` SET `profileId` = ?,`isProfileEnabled` = ?,`name` = ?,`isSmsEnabled` = ?,`isCallsEnabled` = ?,`isAppsEnabled` = ?,`replyTimeout` = ?,`replyId` = ?,`content` = ? WHERE `profileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Settings entity) {
        // Binding for parameters 1 to 9 mirrors the insert adapter exactly; only parameter 10 is
        // added.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.isEnabled() ? 1 : 0);
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        stmt.bindLong(4, entity.isSmsEnabled() ? 1 : 0);
        stmt.bindLong(5, entity.isCallsEnabled() ? 1 : 0);
        stmt.bindLong(6, entity.isAppsEnabled() ? 1 : 0);
        stmt.bindLong(7, entity.getTimeoutMillis());
        final Voice _tmpVoice = entity.getVoice();
        if (_tmpVoice != null) {
          stmt.bindLong(8, _tmpVoice.getId());
          if (_tmpVoice.getName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpVoice.getName());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        // The same id feeds both SET and WHERE, so the key never changes. A Settings whose id has
        // no row matches nothing and the update reports 0 rows.
        stmt.bindLong(10, entity.getId());
      }
    };
  }

  @Override
  public long insertProfile(final Settings settings) {
    // Running the single insert inside a transaction means a failure leaves no partial state. The
    // finally block always ends the transaction.
    database.beginTransaction();
    try {
      // Returns the row id SQLite assigned or reused. For example, inserting a Settings with id 0
      // yields the newly generated key, which the caller must copy back if it keeps the object.
      long _result = insertAdapter.insertAndReturnId(settings);
      // Must be called before endTransaction. If insertAndReturnId throws, this line is skipped
      // and endTransaction rolls the insert back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Runs the UPDATE statement for the given profile and returns the number of changed rows.
  @Override
  public int updateProfile(final Settings settings) {
    database.beginTransaction();
    try {
      int _total = 0;
      // handle returns the count of rows the UPDATE touched, which is 1 for an existing id and 0
      // otherwise.
      _total += updateAdapter.handle(settings);
      int _result = _total;
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flowable<Settings> getProfileById(long id) {
    // The statement is taken from Room's pool with one argument slot and bound here, once. Every
    // later run of the Callable reuses this bound id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profile where profileId = ? LIMIT 1", 1);
    _statement.bindLong(1, id);
    // The Flowable runs call() once. With no row for the id, call() returns null and the Flowable
    // ends with an error, so a lookup of a missing profile fails instead of never answering.
    return Flowable.fromCallable(new Callable<Settings>() {
      @Override
      public Settings call() {
        final Cursor _cursor = database.query(_statement);
        try {
          // Columns are located by name rather than position, so the order of SELECT * does not
          // matter. A renamed or missing column throws IllegalArgumentException here.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("profileId");
          final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("isProfileEnabled");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSmsEnabled = _cursor.getColumnIndexOrThrow("isSmsEnabled");
          final int _cursorIndexOfCallsEnabled = _cursor.getColumnIndexOrThrow("isCallsEnabled");
          final int _cursorIndexOfAppsEnabled = _cursor.getColumnIndexOrThrow("isAppsEnabled");
          final int _cursorIndexOfTimeoutMillis = _cursor.getColumnIndexOrThrow("replyTimeout");
          final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("replyId");
          final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("content");
          final com.fendetix.canttalk.models.Settings _result;
          // LIMIT 1 gives at most one row. moveToFirst returning false means no profile has this
          // id.
          if(_cursor.moveToFirst()) {
            final Voice _tmpVoice;
            // A Voice is rebuilt unless both voice columns are NULL. A row with replyId 7 and a
            // NULL content still yields a Voice with id 7 and a null name.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1))) {
              _tmpVoice = new com.fendetix.canttalk.models.Voice();
              _tmpVoice.setId(_cursor.getLong(_cursorIndexOfId_1));
              _tmpVoice.setName(_cursor.getString(_cursorIndexOfName_1));
            } else {
              _tmpVoice = null;
            }
            _result = new com.fendetix.canttalk.models.Settings();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            final boolean _tmp;
            // Any non-zero stored value reads as true, not only 1.
            _tmp = _cursor.getInt(_cursorIndexOfEnabled) != 0;
            _result.setEnabled(_tmp);
            _result.setName(_cursor.getString(_cursorIndexOfName));
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSmsEnabled) != 0;
            _result.setSmsEnabled(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCallsEnabled) != 0;
            _result.setCallsEnabled(_tmp_2);
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAppsEnabled) != 0;
            _result.setAppsEnabled(_tmp_3);
            _result.setTimeoutMillis(_cursor.getLong(_cursorIndexOfTimeoutMillis));
            _result.setVoice(_tmpVoice);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on both the normal and the exception path, so a mapping error
          // does not leak it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only when the Callable is garbage collected. The statement
        // therefore stays bound for as long as the Flowable can still run.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Settings>> getAllProfiles() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profile", 0);
    // RxRoom runs the Callable on subscription and again whenever Room reports a write to the
    // listed table. Subscribers therefore receive a fresh full list after each insert, update or
    // delete on profile.
    return RxRoom.createFlowable(database, new String[]{"profile"}, new Callable<List<Settings>>() {
      @Override
      public List<Settings> call() {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("profileId");
          final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("isProfileEnabled");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSmsEnabled = _cursor.getColumnIndexOrThrow("isSmsEnabled");
          final int _cursorIndexOfCallsEnabled = _cursor.getColumnIndexOrThrow("isCallsEnabled");
          final int _cursorIndexOfAppsEnabled = _cursor.getColumnIndexOrThrow("isAppsEnabled");
          final int _cursorIndexOfTimeoutMillis = _cursor.getColumnIndexOrThrow("replyTimeout");
          final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("replyId");
          final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("content");
          // The cursor's row count is used only as the initial capacity; the loop below still
          // decides what is added.
          final List<com.fendetix.canttalk.models.Settings> _result = new ArrayList<com.fendetix.canttalk.models.Settings>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row. An empty table
          // gives an empty list, never null.
          while(_cursor.moveToNext()) {
            final Voice _tmpVoice;
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1))) {
              _tmpVoice = new com.fendetix.canttalk.models.Voice();
              _tmpVoice.setId(_cursor.getLong(_cursorIndexOfId_1));
              _tmpVoice.setName(_cursor.getString(_cursorIndexOfName_1));
            } else {
              _tmpVoice = null;
            }
            final com.fendetix.canttalk.models.Settings _item;
            _item = new com.fendetix.canttalk.models.Settings();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled) != 0;
            _item.setEnabled(_tmp);
            _item.setName(_cursor.getString(_cursorIndexOfName));
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSmsEnabled) != 0;
            _item.setSmsEnabled(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCallsEnabled) != 0;
            _item.setCallsEnabled(_tmp_2);
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAppsEnabled) != 0;
            _item.setAppsEnabled(_tmp_3);
            _item.setTimeoutMillis(_cursor.getLong(_cursorIndexOfTimeoutMillis));
            _item.setVoice(_tmpVoice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Settings>> getEnabledProfiles() {
    // Matches only rows storing exactly 1 in isProfileEnabled, which the write adapters always
    // produce for an enabled profile.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profile WHERE isProfileEnabled = 1", 0);
    // Only the profile table is observed, so a change to any profile, enabled or not, re-runs the
    // query and emits the filtered list again.
    return RxRoom.createFlowable(database, new String[]{"profile"}, new Callable<List<Settings>>() {
      @Override
      public List<Settings> call() {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("profileId");
          final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("isProfileEnabled");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSmsEnabled = _cursor.getColumnIndexOrThrow("isSmsEnabled");
          final int _cursorIndexOfCallsEnabled = _cursor.getColumnIndexOrThrow("isCallsEnabled");
          final int _cursorIndexOfAppsEnabled = _cursor.getColumnIndexOrThrow("isAppsEnabled");
          final int _cursorIndexOfTimeoutMillis = _cursor.getColumnIndexOrThrow("replyTimeout");
          final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("replyId");
          final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("content");
          final List<com.fendetix.canttalk.models.Settings> _result = new ArrayList<com.fendetix.canttalk.models.Settings>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Voice _tmpVoice;
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1))) {
              _tmpVoice = new com.fendetix.canttalk.models.Voice();
              _tmpVoice.setId(_cursor.getLong(_cursorIndexOfId_1));
              _tmpVoice.setName(_cursor.getString(_cursorIndexOfName_1));
            } else {
              _tmpVoice = null;
            }
            final com.fendetix.canttalk.models.Settings _item;
            _item = new com.fendetix.canttalk.models.Settings();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled) != 0;
            _item.setEnabled(_tmp);
            _item.setName(_cursor.getString(_cursorIndexOfName));
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSmsEnabled) != 0;
            _item.setSmsEnabled(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCallsEnabled) != 0;
            _item.setCallsEnabled(_tmp_2);
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAppsEnabled) != 0;
            _item.setAppsEnabled(_tmp_3);
            _item.setTimeoutMillis(_cursor.getLong(_cursorIndexOfTimeoutMillis));
            _item.setVoice(_tmpVoice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Long> countProfiles() {
    // COUNT(*) always yields one row. For a table holding three profiles, the Callable returns 3L.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM profile", 0);
    return RxRoom.createFlowable(database, new String[]{"profile"}, new Callable<Long>() {
      @Override
      public Long call() {
        final Cursor _cursor = database.query(_statement);
        try {
          final Long _result;
          // The first row's column 0 holds the count; it is read as a boxed Long.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Settings>> getProfilesWithTrigger(String typeIdentifier) {
    // A profile is returned when it is enabled and at least one enabled trigger row with the given
    // typeIdentifier points to it through profile_id. Profile 4 with two matching triggers still
    // appears once, because IN tests membership and does not join rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profile WHERE profileId IN (SELECT profile_id FROM trigger WHERE typeIdentifier = ? AND isEnabled = 1) AND isProfileEnabled = 1", 1);
    // A null identifier binds NULL, and typeIdentifier = NULL is never true in SQL, so the list is
    // then always empty.
    if (typeIdentifier == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, typeIdentifier);
    }
    // Both tables are observed because the result depends on each of them. Enabling a trigger or a
    // profile therefore re-emits the list.
    return RxRoom.createFlowable(database, new String[]{"profile","trigger"}, new Callable<List<Settings>>() {
      @Override
      public List<Settings> call() {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("profileId");
          final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("isProfileEnabled");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSmsEnabled = _cursor.getColumnIndexOrThrow("isSmsEnabled");
          final int _cursorIndexOfCallsEnabled = _cursor.getColumnIndexOrThrow("isCallsEnabled");
          final int _cursorIndexOfAppsEnabled = _cursor.getColumnIndexOrThrow("isAppsEnabled");
          final int _cursorIndexOfTimeoutMillis = _cursor.getColumnIndexOrThrow("replyTimeout");
          final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("replyId");
          final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("content");
          final List<com.fendetix.canttalk.models.Settings> _result = new ArrayList<com.fendetix.canttalk.models.Settings>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Voice _tmpVoice;
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1))) {
              _tmpVoice = new com.fendetix.canttalk.models.Voice();
              _tmpVoice.setId(_cursor.getLong(_cursorIndexOfId_1));
              _tmpVoice.setName(_cursor.getString(_cursorIndexOfName_1));
            } else {
              _tmpVoice = null;
            }
            final com.fendetix.canttalk.models.Settings _item;
            _item = new com.fendetix.canttalk.models.Settings();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled) != 0;
            _item.setEnabled(_tmp);
            _item.setName(_cursor.getString(_cursorIndexOfName));
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSmsEnabled) != 0;
            _item.setSmsEnabled(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCallsEnabled) != 0;
            _item.setCallsEnabled(_tmp_2);
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAppsEnabled) != 0;
            _item.setAppsEnabled(_tmp_3);
            _item.setTimeoutMillis(_cursor.getLong(_cursorIndexOfTimeoutMillis));
            _item.setVoice(_tmpVoice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As with the other queries, the bound statement is returned to the pool only once the
        // Callable itself is collected.
        _statement.release();
      }
    });
  }
}
