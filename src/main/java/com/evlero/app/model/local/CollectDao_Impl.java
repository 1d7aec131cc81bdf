/*
 * Reads and writes Collect rows in the `collect` table of a Room database. Insert, update and
 * delete go through statement adapters built once in the constructor. Reads walk a cursor and copy
 * each row into a new Collect, column by column. Every write runs in its own transaction, and
 * every read releases its cursor and pooled query in a finally block. The shared Converters
 * instance turns createAt between Date and a Long timestamp both ways, so it decides how dates are
 * stored.
 */
package com.evlero.app.model.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectDao_Impl implements CollectDao {
  // Database that every adapter, shared statement and query in this class runs against; all
  // transactions here are opened and ended on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Collect> __insertionAdapterOfCollect;

  // One Converters instance, used by both write binders and all three readers for the createAt
  // column.
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<Collect> __deletionAdapterOfCollect;

  private final EntityDeletionOrUpdateAdapter<Collect> __updateAdapterOfCollect;

  // Compiled once and reused by deleteAll; each acquire must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CollectDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollect = new EntityInsertionAdapter<Collect>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity whose id is still 0 is written
        // without an explicit id. Any other id is written as given, and OR REPLACE replaces a
        // stored row it conflicts with.
        return "INSERT OR REPLACE INTO `collect` (`id`,`tid`,`tName`,`thumb`,`createAt`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Collect value) {
        // Positions follow the column list: 1 id, 2 tid, 3 tName, 4 thumb, 5 createAt. Null
        // strings are bound as SQL NULL explicitly rather than passed to bindString.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTid());
        if (value.getTName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTName());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumb());
        }
        final Long _tmp;
        // createAt is stored as whatever Long the converter returns; a null result is stored as
        // NULL.
        _tmp = __converters.dateToTimestamp(value.getCreateAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfCollect = new EntityDeletionOrUpdateAdapter<Collect>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id of the passed entity is matched; its other fields do not affect which row is
        // removed.
        return "DELETE FROM `collect` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Collect value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCollect = new EntityDeletionOrUpdateAdapter<Collect>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // All columns, id included, are rewritten, but parameter 6 repeats the same id, so the key
        // never changes. OR ABORT stops the statement on a constraint failure.
        return "UPDATE OR ABORT `collect` SET `id` = ?,`tid` = ?,`tName` = ?,`thumb` = ?,`createAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Collect value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTid());
        if (value.getTName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTName());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumb());
        }
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getCreateAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // Feeds the WHERE clause; for an entity with id 7, only the row with id 7 is changed.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows whose id is zero or above are removed; a row with a negative id stays.
        final String _query = "delete from collect where id >=0";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Reports no converter classes; the Converters used here is created directly by this class.
    return Collections.emptyList();
  }

  @Override
  public void insert(final Collect collect) {
    // Rejects calls made inside a suspending transaction, then opens a transaction that commits
    // only if setTransactionSuccessful is reached. If the insert throws, endTransaction rolls the
    // transaction back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollect.insert(collect);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Collect collect) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is 0 when no stored row has this id.
      _total +=__deletionAdapterOfCollect.handle(collect);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int update(final Collect collect) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Counts the rows changed. This is 0 when no stored row has this id, and nothing is inserted
      // in that case.
      _total +=__updateAdapterOfCollect.handle(collect);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, after
    // the transaction has ended, whether or not the delete succeeded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Number of deleted rows; an empty table gives 0.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Collect> findAll() {
    // Highest id first, at most 200 rows: with ids 1 to 250 stored, ids 250 down to 51 are
    // returned.
    final String _sql = "select * from collect order by id desc limit 200";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passes no cancellation signal. The finally block closes the cursor and returns the pooled
    // statement even if mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop. A missing column throws here instead
      // of reading a wrong position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfTName = CursorUtil.getColumnIndexOrThrow(_cursor, "tName");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      // An empty result gives an empty list, never null.
      final List<Collect> _result = new ArrayList<Collect>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Collect _item;
        _item = new Collect();
        // id and tid are read as int values.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTid(_cursor.getInt(_cursorIndexOfTid));
        final String _tmpTName;
        if (_cursor.isNull(_cursorIndexOfTName)) {
          _tmpTName = null;
        } else {
          _tmpTName = _cursor.getString(_cursorIndexOfTName);
        }
        _item.setTName(_tmpTName);
        final String _tmpThumb;
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _tmpThumb = null;
        } else {
          _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        }
        _item.setThumb(_tmpThumb);
        final Long _tmp;
        // A NULL createAt goes to the converter as null, instead of being read by getLong as 0.
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateAt);
        }
        final Date _tmpCreateAt;
        _tmpCreateAt = __converters.fromTimestamp(_tmp);
        _item.setCreateAt(_tmpCreateAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Collect query(final int id) {
    final String _sql = "select * from collect where id = ?";
    // Pooled query with one argument slot, which is filled with id at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfTName = CursorUtil.getColumnIndexOrThrow(_cursor, "tName");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final Collect _result;
      // Only the first row is mapped; when no row has this id, the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new Collect();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setTid(_cursor.getInt(_cursorIndexOfTid));
        final String _tmpTName;
        if (_cursor.isNull(_cursorIndexOfTName)) {
          _tmpTName = null;
        } else {
          _tmpTName = _cursor.getString(_cursorIndexOfTName);
        }
        _result.setTName(_tmpTName);
        final String _tmpThumb;
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _tmpThumb = null;
        } else {
          _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        }
        _result.setThumb(_tmpThumb);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateAt);
        }
        final Date _tmpCreateAt;
        _tmpCreateAt = __converters.fromTimestamp(_tmp);
        _result.setCreateAt(_tmpCreateAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Collect queryByTid(final int tid) {
    // When several rows share this tid, only the first cursor row is returned. With no ORDER BY,
    // SQLite decides which row comes first.
    final String _sql = "select * from collect where tid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfTName = CursorUtil.getColumnIndexOrThrow(_cursor, "tName");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final Collect _result;
      if (_cursor.moveToFirst()) {
        _result = new Collect();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setTid(_cursor.getInt(_cursorIndexOfTid));
        final String _tmpTName;
        if (_cursor.isNull(_cursorIndexOfTName)) {
          _tmpTName = null;
        } else {
          _tmpTName = _cursor.getString(_cursorIndexOfTName);
        }
        _result.setTName(_tmpTName);
        final String _tmpThumb;
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _tmpThumb = null;
        } else {
          _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        }
        _result.setThumb(_tmpThumb);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateAt);
        }
        final Date _tmpCreateAt;
        _tmpCreateAt = __converters.fromTimestamp(_tmp);
        _result.setCreateAt(_tmpCreateAt);
      } else {
        // When no row has this tid, the method returns null, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
