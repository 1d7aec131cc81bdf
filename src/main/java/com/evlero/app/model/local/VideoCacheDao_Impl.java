/*
 * Maps VideoCache objects to rows of the video_cache table through Room. Insert, update and delete
 * each run one reusable adapter inside a transaction, and insert and update share bindColumns so
 * both write the same eleven columns in the same order. The three selects share queryRows, which
 * binds at most one integer and builds the objects from a cursor, with createAt converted through
 * the one Converters instance. Every public method checks that it is not inside a suspending
 * transaction before touching the database.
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
import java.util.List;

/**
 * Room implementation of VideoCacheDao, written by hand in the shape of HistoryDao_Impl (there is
 * no annotation processor in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoCacheDao_Impl implements VideoCacheDao {

    // Converts createAt to a nullable Long when writing and back when reading, in both bindColumns
    // and queryRows.
    private final Converters __converters = new Converters();
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<VideoCache> __insertionAdapterOfVideoCache;
    private final EntityDeletionOrUpdateAdapter<VideoCache> __deletionAdapterOfVideoCache;
    private final EntityDeletionOrUpdateAdapter<VideoCache> __updateAdapterOfVideoCache;
    // Compiled once; deleteAll acquires and releases it on each call instead of recompiling the
    // statement.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public VideoCacheDao_Impl(@NonNull final RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfVideoCache = new EntityInsertionAdapter<VideoCache>(db) {
            // nullif(?, 0) stores NULL instead of 0 in id, so a new VideoCache whose id was left
            // at 0 is not inserted with a literal 0.
            @NonNull
            @Override
            public String createQuery() {
                // @Insert without a strategy aborts on a conflict.
                return "INSERT OR ABORT INTO `video_cache` (`id`,`pid`,`state`,`tid`,`thumb`,`tName`,`url`,`savePath`,`resultPath`,`type`,`createAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull VideoCache value) {
                bindColumns(statement, value);
            }
        };
        this.__deletionAdapterOfVideoCache = new EntityDeletionOrUpdateAdapter<VideoCache>(db) {
            @NonNull
            @Override
            public String createQuery() {
                return "DELETE FROM `video_cache` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull VideoCache value) {
                // Only id selects the row, so the object's other fields have no effect on the
                // deletion.
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfVideoCache = new EntityDeletionOrUpdateAdapter<VideoCache>(db) {
            @NonNull
            @Override
            public String createQuery() {
                // id is both written and matched from the same getId(), so the row's key stays the
                // same; OR ABORT stops the statement on a constraint conflict.
                return "UPDATE OR ABORT `video_cache` SET `id` = ?,`pid` = ?,`state` = ?,`tid` = ?,`thumb` = ?,`tName` = ?,`url` = ?,`savePath` = ?,`resultPath` = ?,`type` = ?,`createAt` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull VideoCache value) {
                bindColumns(statement, value);
                // Slot 12 is the WHERE argument, bound after the eleven SET values.
                statement.bindLong(12, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @NonNull
            @Override
            public String createQuery() {
                // Matches every row whose id is zero or above.
                return "delete from video_cache where id >=0";
            }
        };
    }

    // Slots 1 to 11 in the column order of the insert and update statements.
    private void bindColumns(SupportSQLiteStatement statement, VideoCache value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getPid());
        statement.bindLong(3, value.getState());
        statement.bindLong(4, value.getTid());
        bindText(statement, 5, value.getThumb());
        bindText(statement, 6, value.getTName());
        bindText(statement, 7, value.getUrl());
        bindText(statement, 8, value.getSavePath());
        bindText(statement, 9, value.getResultPath());
        bindText(statement, 10, value.getType());
        // A null createAt, or one that converts to null, gets SQL NULL; bindLong with a null Long
        // would fail on unboxing.
        final Long _tmp = __converters.dateToTimestamp(value.getCreateAt());
        if (_tmp == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, _tmp);
        }
    }

    // Nulls go through bindNull, the same NULL that readText maps back to null.
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void insert(final VideoCache videoCache) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfVideoCache.insert(videoCache);
            // If the insert throws, including on an OR ABORT conflict, this is skipped and
            // endTransaction rolls the work back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final VideoCache videoCache) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is 0 when no row has this id.
            _total += __updateAdapterOfVideoCache.handle(videoCache);
            __db.setTransactionSuccessful();
            // The return still runs finally, so endTransaction commits after the count is taken.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final VideoCache videoCache) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __deletionAdapterOfVideoCache.handle(videoCache);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The outer finally returns the shared statement even if the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                // The number of rows deleted becomes the result; an empty table gives 0.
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
    public List<VideoCache> queryList() {
        // Newest ids first, at most 200 rows; older rows stay in the table but are not returned
        // here. null means no argument is bound.
        return queryRows("select * from video_cache order by id desc limit 200", null);
    }

    @Override
    public VideoCache query(final int id) {
        final List<VideoCache> _rows = queryRows("select * from video_cache where id = ?", id);
        return _rows.isEmpty() ? null : _rows.get(0);
    }

    @Override
    public VideoCache queryByPid(final int pid) {
        // When several rows share a pid, the one returned is whichever the cursor yields first,
        // because the query has no ORDER BY.
        final List<VideoCache> _rows = queryRows("select * from video_cache where pid = ?", pid);
        return _rows.isEmpty() ? null : _rows.get(0);
    }

    // Runs one of the @Query selects, with its single argument bound when it has one.
    private List<VideoCache> queryRows(final String _sql, final Integer arg) {
        // The argument count must match the placeholders: 0 for the list query and 1 for the two
        // lookups, which is why null stands for no argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, arg == null ? 0 : 1);
        if (arg != null) {
            _statement.bindLong(1, arg);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is used directly without an in-memory copy or a cancellation signal, and it
        // stays open until the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name once before the loop; a column that is not there
            // throws instead of being read from the wrong position.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
            final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
            final int _cursorIndexOfTName = CursorUtil.getColumnIndexOrThrow(_cursor, "tName");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
            final int _cursorIndexOfResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, "resultPath");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
            // An empty result gives an empty list, not null, which is what lets query and
            // queryByPid test isEmpty.
            final List<VideoCache> _result = new ArrayList<VideoCache>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoCache _item = new VideoCache();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setPid(_cursor.getInt(_cursorIndexOfPid));
                _item.setState(_cursor.getInt(_cursorIndexOfState));
                _item.setTid(_cursor.getInt(_cursorIndexOfTid));
                _item.setThumb(readText(_cursor, _cursorIndexOfThumb));
                _item.setTName(readText(_cursor, _cursorIndexOfTName));
                _item.setUrl(readText(_cursor, _cursorIndexOfUrl));
                _item.setSavePath(readText(_cursor, _cursorIndexOfSavePath));
                _item.setResultPath(readText(_cursor, _cursorIndexOfResultPath));
                _item.setType(readText(_cursor, _cursorIndexOfType));
                // isNull is checked first because getLong cannot return null; a NULL createAt
                // reaches fromTimestamp as null.
                final Long _tmp = _cursor.isNull(_cursorIndexOfCreateAt) ? null : _cursor.getLong(_cursorIndexOfCreateAt);
                _item.setCreateAt(__converters.fromTimestamp(_tmp));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws: the cursor is closed and the query is handed back to
            // Room through release.
            _cursor.close();
            _statement.release();
        }
    }

    // Mirror of bindText: a NULL column comes back as null.
    private static String readText(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // An empty list means this DAO needs no converters supplied from outside; Converters is
        // created directly in the field above.
        return Collections.emptyList();
    }
}
