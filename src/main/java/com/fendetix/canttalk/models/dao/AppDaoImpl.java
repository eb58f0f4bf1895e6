/*
 * Reads, counts, replaces and deletes the App rows of one profile, and every query filters on
 * profile_id. Reads return RxRoom flowables that run their query again each time the app table is
 * reported changed, so subscribers get a fresh list or count after every write. Writes run inside
 * a database transaction that is marked successful only after the statement succeeds, so a failure
 * rolls the whole call back.
 */
package com.fendetix.canttalk.models.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.fendetix.canttalk.models.Phrase;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the App table, whose rows are Phrase objects: text is the package name, starred
 * goes to enabled, usageCount to hashcode, hidden to contactsOnly, and lastUsed holds the profile
 * id (profile_id).
 */
public class AppDaoImpl implements AppDao {
  private final RoomDatabase database;
  /**
   * Built once and reused for every insert. It binds a Phrase's fields onto the five placeholders
   * in column order.
   */
  private final EntityInsertionAdapter<Phrase> insertAdapter;
  private final SharedSQLiteStatement deleteStatement;

  public AppDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Phrase>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key overwrite it instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `App`(`packageName`,`enabled`,`hashcode`,`contactsOnly`,`profile_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Phrase entity) {
        // A null text is stored as SQL NULL. The two booleans are stored as 1 or 0, and any
        // non-zero value is read back as true.
        if (entity.getText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getText());
        }
        stmt.bindLong(2, entity.isStarred() ? 1 : 0);
        stmt.bindLong(3, entity.getUsageCount());
        stmt.bindLong(4, entity.isHidden() ? 1 : 0);
        stmt.bindLong(5, entity.getLastUsed());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM app WHERE profile_id = ?";
      }
    };
  }

  @Override
  public Flowable<List<Phrase>> getApps(long profileId) {
    // The query object comes from Room's pool and is released in finalize, not after the first
    // run, because the flowable may call the Callable again after each change to the app table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM app WHERE profile_id = ?", 1);
    _statement.bindLong(1, profileId);
    return RxRoom.createFlowable(database, new String[]{"app"}, new Callable<List<Phrase>>() {
      @Override
      public List<Phrase> call() {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("packageName");
          final int _cursorIndexOfStarred = _cursor.getColumnIndexOrThrow("enabled");
          final int _cursorIndexOfUsageCount = _cursor.getColumnIndexOrThrow("hashcode");
          final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("contactsOnly");
          final int _cursorIndexOfLastUsed = _cursor.getColumnIndexOrThrow("profile_id");
          // The list is presized to the row count. A profile with no rows gives an empty list, not
          // null.
          final List<Phrase> _result = new ArrayList<Phrase>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Phrase _item = new Phrase(_cursor.getString(_cursorIndexOfText));
            _item.setStarred(_cursor.getInt(_cursorIndexOfStarred) != 0);
            _item.setUsageCount(_cursor.getInt(_cursorIndexOfUsageCount));
            _item.setHidden(_cursor.getInt(_cursorIndexOfHidden) != 0);
            _item.setLastUsed(_cursor.getLong(_cursorIndexOfLastUsed));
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
  public int deleteApps(long profileId) {
    // The statement is shared with later calls, so it is released in finally even if the delete
    // throws.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.bindLong(1, profileId);
      final int _result = _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls back and the delete is undone.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<Integer> countApps(long profileId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM app WHERE profile_id = ?", 1);
    _statement.bindLong(1, profileId);
    return RxRoom.createFlowable(database, new String[]{"app"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = database.query(_statement);
        try {
          // COUNT(*) yields one row. The 0 fallback only covers a cursor that has no rows.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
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
  public List<Long> insert(Phrase... apps) {
    database.beginTransaction();
    try {
      // Ids come back in the order of the given phrases. An exception skips
      // setTransactionSuccessful, so none of the batch is kept.
      final List<Long> _result = insertAdapter.insertAndReturnIdsList(apps);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
