/*
 * Stores and reads History rows in the SQLite table `history` through the RoomDatabase passed to
 * the constructor. The constructor prepares four reusable statements: an insert-or-replace, a
 * delete by id, an update by id, and a delete of every row whose id is zero or more. Each write
 * method runs one of them inside its own transaction, which commits only if the statement returns
 * without throwing. The read methods build a one-off query and map each cursor row to a new
 * History field by field, turning the stored createAt long back into a Date with the same
 * Converters instance that encodes it on write. Each public method first asserts it is not inside
 * a suspending transaction, and releases every cursor and pooled statement it acquires in a
 * finally block.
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
public final class HistoryDao_Impl implements HistoryDao {

    // Shared by both write binders and all four readers, so a Date is encoded to a nullable Long
    // and decoded back by the same pair of methods.
    private final Converters __converters = new Converters();
    // Every statement below is compiled against this database, and each write method brackets its
    // work with this database's begin and end transaction calls.
    private final RoomDatabase __db;
    // Binds a History to the INSERT below; insert is its only caller.
    private final EntityInsertionAdapter<History> __insertionAdapterOfHistory;
    private final EntityDeletionOrUpdateAdapter<History> __deletionAdapterOfHistory;
    private final EntityDeletionOrUpdateAdapter<History> __updateAdapterOfHistory;
    // Holds the delete-everything statement; deleteAll acquires it and gives it back after each
    // use.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Only builds the statement holders; nothing here reads or writes the table.
    public HistoryDao_Impl(@NonNull final RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(db) {
            @NonNull
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, which leaves the key for SQLite to
                // choose. Any other id is kept, and OR REPLACE removes a conflicting row instead
                // of failing. So id 0 adds a new row, while id 7 overwrites an existing row 7.
                return "INSERT OR REPLACE INTO `history` (`id`,`tid`,`pid`,`position`,`tName`,`thumb`,`line`,`createAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull History value) {
                // Placeholders count from 1 in the column order of the INSERT above, so reordering
                // either the columns or these binds misaligns every value after the change.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getTid());
                statement.bindLong(3, value.getPid());
                statement.bindLong(4, value.getPosition());
                // A null String field is written as SQL NULL rather than passed to bindString; the
                // readers map that NULL back to null.
                if (value.getTName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTName());
                }
                if (value.getThumb() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getThumb());
                }
                if (value.getLine() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getLine());
                }
                // createAt is stored as the Long from dateToTimestamp; a null result is bound as
                // NULL, so fromTimestamp receives null again on read.
                final Long _tmp = __converters.dateToTimestamp(value.getCreateAt());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp);
                }
            }
        };
        this.__deletionAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(db) {
            @NonNull
            @Override
            public String createQuery() {
                // Only the id is bound, so the other fields of the History passed in play no part
                // in choosing the row to remove.
                return "DELETE FROM `history` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement,
                    @NonNull History value) {
                // Where no row has this id, the statement removes nothing and delete reports 0.
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(db) {
            @NonNull
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw and undo this statement rather than
                // replace a row. Because the SET and the WHERE take the same id, the key is
                // rewritten to its own value.
                return "UPDATE OR ABORT `history` SET `id` = ?,`tid` = ?,`pid` = ?,`position` = ?,`tName` = ?,`thumb` = ?,`line` = ?,`createAt` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull History value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getTid());
                statement.bindLong(3, value.getPid());
                statement.bindLong(4, value.getPosition());
                if (value.getTName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTName());
                }
                if (value.getThumb() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getThumb());
                }
                if (value.getLine() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getLine());
                }
                final Long _tmp = __converters.dateToTimestamp(value.getCreateAt());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp);
                }
                // The ninth placeholder is the WHERE id, read from the same getter as the first.
                // An update therefore never moves a row to another id, and an id with no row
                // changes nothing.
                statement.bindLong(9, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @NonNull
            @Override
            public String createQuery() {
                // Matches only rows whose id is zero or more; a row with a negative or NULL id is
                // left in place.
                final String _query = "delete from history where id >=0";
                return _query;
            }
        };
    }

    @Override
    public void insert(final History history) {
        // Room throws here if the calling thread is inside a suspending transaction, so this
        // blocking call cannot run within one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The row id the adapter may produce is not kept, since this method returns nothing;
            // if it throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // insert back.
            __insertionAdapterOfHistory.insert(history);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final History history) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows the DELETE removed, which is 1 when a row with
            // that id existed and 0 otherwise.
            _total +=__deletionAdapterOfHistory.handle(history);
            __db.setTransactionSuccessful();
            // Returning from inside the try still runs the finally, so the transaction ends and
            // commits after the count has been taken.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. The outer finally gives it back after
        // the inner finally has ended the transaction, including when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                // Returns the number of rows removed; a table holding ids 0, 4 and 9 yields 3 and
                // ends empty.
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
    public List<History> findAll() {
        // Returns at most 200 rows, highest id first. Ids 1 to 250 give 250 down to 51, and an
        // empty table gives an empty list.
        final String _sql = "select * from history order by id desc limit 200";
        // The second argument is the placeholder count, zero here. The pooled query object goes
        // back to the pool in the finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is read directly, without copying its rows first and without a cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop. A missing column throws
            // instead of reading the wrong one, and the column order of select * does not matter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
            final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfTName = CursorUtil.getColumnIndexOrThrow(_cursor, "tName");
            final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
            final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "line");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            // The list is sized from the row count up front; the loop then adds exactly one
            // History per row.
            final List<History> _result = new ArrayList<History>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final History _item;
                _item = new History();
                final int _tmpId;
                // id, tid and pid are read as int, while position below is the only numeric column
                // read with getLong.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpTid;
                _tmpTid = _cursor.getInt(_cursorIndexOfTid);
                _item.setTid(_tmpTid);
                final int _tmpPid;
                _tmpPid = _cursor.getInt(_cursorIndexOfPid);
                _item.setPid(_tmpPid);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final String _tmpTName;
                // isNull is checked first so SQL NULL becomes Java null rather than whatever
                // getString would return.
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
                final String _tmpLine;
                if (_cursor.isNull(_cursorIndexOfLine)) {
                    _tmpLine = null;
                } else {
                    _tmpLine = _cursor.getString(_cursorIndexOfLine);
                }
                _item.setLine(_tmpLine);
                final Long _tmp;
                // A NULL createAt is kept as a null Long, so deciding how to turn it into a Date
                // is left to fromTimestamp.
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
            // Runs on success and on any exception: the cursor is closed and the query object is
            // returned to its pool, in that order.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public History query(final int id) {
        // Looks up the single row with this id, built the same way as each row in findAll.
        final String _sql = "select * from history where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound as a long into the one placeholder, which is number 1.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
            final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfTName = CursorUtil.getColumnIndexOrThrow(_cursor, "tName");
            final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
            final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "line");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            final History _result;
            // moveToFirst is false when no row matches, which makes the result null; the caller
            // must handle that case.
            if(_cursor.moveToFirst()) {
                _result = new History();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpTid;
                _tmpTid = _cursor.getInt(_cursorIndexOfTid);
                _result.setTid(_tmpTid);
                final int _tmpPid;
                _tmpPid = _cursor.getInt(_cursorIndexOfPid);
                _result.setPid(_tmpPid);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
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
                final String _tmpLine;
                if (_cursor.isNull(_cursorIndexOfLine)) {
                    _tmpLine = null;
                } else {
                    _tmpLine = _cursor.getString(_cursorIndexOfLine);
                }
                _result.setLine(_tmpLine);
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
            // The cursor and pooled query are released whether a row was found, none was found, or
            // reading threw.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public History queryByPid(final int pid) {
        // Returns the first row whose pid matches. With no ORDER BY, if several rows share a pid,
        // this query does not fix which one comes first.
        final String _sql = "select * from history where pid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
            final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfTName = CursorUtil.getColumnIndexOrThrow(_cursor, "tName");
            final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
            final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "line");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            final History _result;
            // Only the first matching row is mapped; any further rows with the same pid are
            // ignored.
            if(_cursor.moveToFirst()) {
                _result = new History();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpTid;
                _tmpTid = _cursor.getInt(_cursorIndexOfTid);
                _result.setTid(_tmpTid);
                final int _tmpPid;
                _tmpPid = _cursor.getInt(_cursorIndexOfPid);
                _result.setPid(_tmpPid);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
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
                final String _tmpLine;
                if (_cursor.isNull(_cursorIndexOfLine)) {
                    _tmpLine = null;
                } else {
                    _tmpLine = _cursor.getString(_cursorIndexOfLine);
                }
                _result.setLine(_tmpLine);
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
                // No row with this pid gives null rather than an empty History.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public History queryByTid(final int tid) {
        // Same first-match lookup as queryByPid, but on tid; rows sharing a tid come in an order
        // this query does not fix.
        final String _sql = "select * from history where tid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
            final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfTName = CursorUtil.getColumnIndexOrThrow(_cursor, "tName");
            final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
            final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "line");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            final History _result;
            // An empty result leaves the result null, as in the other single-row readers.
            if(_cursor.moveToFirst()) {
                _result = new History();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpTid;
                _tmpTid = _cursor.getInt(_cursorIndexOfTid);
                _result.setTid(_tmpTid);
                final int _tmpPid;
                _tmpPid = _cursor.getInt(_cursorIndexOfPid);
                _result.setPid(_tmpPid);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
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
                final String _tmpLine;
                if (_cursor.isNull(_cursorIndexOfLine)) {
                    _tmpLine = null;
                } else {
                    _tmpLine = _cursor.getString(_cursorIndexOfLine);
                }
                _result.setLine(_tmpLine);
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

    // Writes every column of the given History over the row with the same id and returns how many
    // rows changed.
    @Override
    public int update(final History history) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns 1 when a row with that id exists and 0 when none does; a conflict
            // thrown by OR ABORT skips the commit.
            _total +=__updateAdapterOfHistory.handle(history);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
