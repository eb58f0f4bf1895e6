/*
 * Reads, deletes and replaces the AppRule rows that belong to one app package of one profile, and
 * every query filters on both profile_id and packageName. Converters turns the rule object into a
 * string on write and parses it back on read. Reads are RxRoom flowables that run again on every
 * change to the apprule table. Deletes and inserts run in a transaction that is committed only
 * after the statement returns.
 */
package com.fendetix.canttalk.models.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.fendetix.canttalk.models.Event;
import com.fendetix.canttalk.models.room.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the AppRule table, whose rows are Event objects: timestamp holds the profile id
 * (profile_id), name the package name and contact the rule (ruleInfo).
 */
public class AppRuleDaoImpl implements AppRuleDao {
  private final RoomDatabase database;
  private final EntityInsertionAdapter<Event> insertAdapter;
  private final SharedSQLiteStatement deleteStatement;

  public AppRuleDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Event>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign the id of a rule that has not been saved yet.
        return "INSERT OR REPLACE INTO `AppRule`(`id`,`profile_id`,`packageName`,`ruleInfo`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event entity) {
        // An Event whose id is 0 gets a new SQLite id. Any other id replaces the stored rule that
        // has that id.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTimestamp());
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        // A null rule is kept as NULL. On read, a NULL ruleInfo leaves the Event's rule unset
        // instead of passing null to Converters.toRule.
        if (entity.getRule() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, Converters.fromRule(entity.getRule()));
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM apprule WHERE profile_id = ? AND packageName = ?";
      }
    };
  }

  @Override
  public Flowable<List<Event>> getRules(long profileId, String packageName) {
    // The query object comes from Room's pool and is released in finalize, because the same bound
    // query runs again on each change to the table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM apprule WHERE profile_id = ? AND packageName = ?", 2);
    _statement.bindLong(1, profileId);
    _statement.bindString(2, packageName);
    return RxRoom.createFlowable(database, new String[]{"apprule"}, new Callable<List<Event>>() {
      @Override
      public List<Event> call() {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("profile_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("packageName");
          final int _cursorIndexOfContact = _cursor.getColumnIndexOrThrow("ruleInfo");
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Event _item = new Event();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            if (!_cursor.isNull(_cursorIndexOfContact)) {
              _item.setRule(Converters.toRule(_cursor.getString(_cursorIndexOfContact)));
            }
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
  public int deleteRules(long profileId, String packageName) {
    // Removes every rule of the package for that profile and returns how many rows went. The
    // shared statement goes back to its pool in finally, even on failure.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.bindLong(1, profileId);
      _stmt.bindString(2, packageName);
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<Long> insert(Event... rules) {
    database.beginTransaction();
    try {
      // Returns the row id of each rule in input order, including ids that SQLite assigned. A
      // failure leaves the transaction unmarked, so every insert of the call is rolled back.
      final List<Long> _result = insertAdapter.insertAndReturnIdsList(rules);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
