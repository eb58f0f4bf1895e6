/*
 * Stores, lists, counts and deletes the contacts picked for one profile and one source. The source
 * is written to the type column as the string from Converters.fromSource. Each query compares its
 * type parameter with that stored string, so callers must pass the same string form. A contact's
 * Voice is flattened into the replyId and content columns and rebuilt on read. Reads are RxRoom
 * flowables that run again whenever the contact table changes, and writes run in transactions that
 * commit only when the statement completes.
 */
package com.fendetix.canttalk.models.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.fendetix.canttalk.models.Contact;
import com.fendetix.canttalk.models.Voice;
import com.fendetix.canttalk.models.room.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the Contact table. The contact's id goes to contactId, lastContacted holds the
 * profile id (profile_id), the source goes to type, and the voice's id and name to replyId and
 * content.
 */
public class ContactDaoImpl implements ContactDao {
  private final RoomDatabase database;
  private final EntityInsertionAdapter<Contact> insertAdapter;
  private final SharedSQLiteStatement deleteStatement;

  public ContactDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Contact>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Contact`(`contactId`,`name`,`profile_id`,`type`,`replyId`,`content`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact entity) {
        // Contact ids are stored as given, so under OR REPLACE a contact saved again with a
        // clashing key replaces the earlier row.
        stmt.bindLong(1, entity.getId());
        if (entity.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.name);
        }
        stmt.bindLong(3, entity.getLastContacted());
        if (entity.getSource() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, Converters.fromSource(entity.getSource()));
        }
        // A missing voice writes NULL to both columns. Otherwise its id and name go in; for
        // example, Voice(7, "Calm") stores 7 and "Calm".
        final Voice _tmpVoice = entity.getVoice();
        if (_tmpVoice != null) {
          stmt.bindLong(5, _tmpVoice.getId());
          if (_tmpVoice.getName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpVoice.getName());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM contact WHERE profile_id = ? AND type = ?";
      }
    };
  }

  @Override
  public Flowable<List<Contact>> getContacts(long profileId, String type) {
    // The query object comes from Room's pool and is released in finalize, since the flowable can
    // run it again on every change to the contact table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contact WHERE profile_id = ? AND type = ?", 2);
    _statement.bindLong(1, profileId);
    _statement.bindString(2, type);
    return RxRoom.createFlowable(database, new String[]{"contact"}, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("contactId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profile_id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("replyId");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // lastContacted is filled from profile_id, so the returned Contact carries the profile
            // id in that field.
            final Contact _item = new Contact(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName));
            _item.setLastContacted(_cursor.getLong(_cursorIndexOfProfileId));
            // A NULL type leaves the source unset instead of calling Converters.toSource on null.
            if (!_cursor.isNull(_cursorIndexOfType)) {
              _item.setSource(Converters.toSource(_cursor.getString(_cursorIndexOfType)));
            }
            // A Voice is rebuilt when at least one of the two columns is non-null. Only both being
            // NULL, as written for a contact without a voice, leaves the voice unset.
            if (!(_cursor.isNull(_cursorIndexOfReplyId) && _cursor.isNull(_cursorIndexOfContent))) {
              _item.setVoice(new Voice(_cursor.getLong(_cursorIndexOfReplyId), _cursor.getString(_cursorIndexOfContent)));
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
  public int deleteContacts(long profileId, String type) {
    // Deletes every contact of that profile and source in one statement and returns the row count.
    // The shared statement is released in finally, even when the update throws.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.bindLong(1, profileId);
      _stmt.bindString(2, type);
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<Integer> countContacts(long profileId, String type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM contact WHERE profile_id = ? AND type = ?", 2);
    _statement.bindLong(1, profileId);
    _statement.bindString(2, type);
    return RxRoom.createFlowable(database, new String[]{"contact"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = database.query(_statement);
        try {
          // COUNT(*) returns one row, so the 0 branch only guards against an empty cursor.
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
  public List<Long> insert(Contact... contacts) {
    database.beginTransaction();
    try {
      // Ids come back in input order. An exception skips the success mark, so endTransaction rolls
      // back every contact of the call.
      final List<Long> _result = insertAdapter.insertAndReturnIdsList(contacts);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
