/*
 * Builds and opens the SQLite database behind YJDataBase through Room's RoomOpenHelper. The
 * delegate in createOpenHelper creates the video_cache, history and collect tables, checks their
 * columns on open and records the schema's identity hash. Each DAO getter lazily builds one
 * implementation that shares this database instance. createInvalidationTracker names the same
 * three tables so observers learn of writes, and clearAllTables empties them in one transaction.
 * When a table or column changes, the create statements, expectedTables and the drop, delete and
 * tracker lists must change together.
 */
package com.evlero.app.model.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of YJDataBase (schema version 3), written by hand in the shape Room 2.6
 * generates, since this build has no annotation processor. Room.databaseBuilder finds it by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class YJDataBase_Impl extends YJDataBase {
    // The statements that make a new database, in the column order of the entities.
    private static final String[] CREATE_STATEMENTS = {
        "CREATE TABLE IF NOT EXISTS `video_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pid` INTEGER NOT NULL, `state` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `thumb` TEXT, `tName` TEXT, `url` TEXT, `savePath` TEXT, `resultPath` TEXT, `type` TEXT, `createAt` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pid` INTEGER NOT NULL, `position` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `tName` TEXT, `thumb` TEXT, `line` TEXT, `createAt` INTEGER NOT NULL)",
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_history_tid` ON `history` (`tid`)",
        "CREATE TABLE IF NOT EXISTS `collect` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tid` INTEGER NOT NULL, `tName` TEXT, `thumb` TEXT, `createAt` INTEGER NOT NULL)",
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_collect_tid` ON `collect` (`tid`)",
    };
    // Stored in room_master_table row 42 on create; RoomOpenHelper compares the stored value with
    // this one on each open, so it must change whenever the schema changes.
    private static final String IDENTITY_HASH = "7275fc56aa9227c60f1fa0f42605a549";

    private volatile VideoCacheDao _videoCacheDao;
    private volatile HistoryDao _historyDao;
    private volatile CollectDao _collectDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Delegate(3) is the schema version; a file of another version is moved to it through the
        // migrations in config, and no auto migrations are supplied here.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Runs in array order, so each table exists before the unique index on its tid is
                // created.
                for (String _sql : CREATE_STATEMENTS) {
                    db.execSQL(_sql);
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with key 42, so recreating the tables
                // rewrites the hash instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Room calls this before createAllTables on a destructive migration;
                // room_master_table is not dropped, and createAllTables replaces its row.
                db.execSQL("DROP TABLE IF EXISTS `video_cache`");
                db.execSQL("DROP TABLE IF EXISTS `history`");
                db.execSQL("DROP TABLE IF EXISTS `collect`");
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Publishes the opened database to RoomDatabase and sets up the invalidation
                // tracker's bookkeeping on it, which Room's queries and observers rely on.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Each table must hold the columns the entity has, with their types.
                for (TableInfo _expected : expectedTables()) {
                    // A missing table reads back with no columns, so it fails the comparison below
                    // and is named in the message.
                    final TableInfo _existing = TableInfo.read(db, _expected.name);
                    // Only the column maps are compared; each Column matches on name, type,
                    // not-null and primary-key position as built by table().
                    if (!_expected.columns.equals(_existing.columns)) {
                        return new RoomOpenHelper.ValidationResult(false, _expected.name
                                + "(" + YJDataBase.class.getName() + ").\n Expected:\n" + _expected
                                + "\n Found:\n" + _existing);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    // Column layouts that match CREATE_STATEMENTS; the id and createAt columns that every table
    // shares are added by table().
    private static List<TableInfo> expectedTables() {
        final List<TableInfo> _tables = new ArrayList<>();
        _tables.add(table("video_cache", "pid", "INTEGER", "state", "INTEGER", "tid", "INTEGER", "thumb", "TEXT",
                "tName", "TEXT", "url", "TEXT", "savePath", "TEXT", "resultPath", "TEXT", "type", "TEXT"));
        _tables.add(table("history", "pid", "INTEGER", "position", "INTEGER", "tid", "INTEGER", "tName", "TEXT",
                "thumb", "TEXT", "line", "TEXT"));
        _tables.add(table("collect", "tid", "INTEGER", "tName", "TEXT", "thumb", "TEXT"));
        return _tables;
    }

    // A table with its key id, the given (name, type) columns and createAt; INTEGER columns are NOT NULL.
    private static TableInfo table(String name, String... columns) {
        final Map<String, TableInfo.Column> _columns = new HashMap<>();
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Reads the varargs as (name, type) pairs, so an odd count throws at columns[i + 1]. For
        // example, collect gets id (key position 1), tid INTEGER not null, tName and thumb TEXT
        // nullable, and createAt INTEGER not null.
        for (int i = 0; i < columns.length; i += 2) {
            final boolean _notNull = columns[i + 1].equals("INTEGER");
            _columns.put(columns[i], new TableInfo.Column(columns[i], columns[i + 1], _notNull, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        _columns.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        return new TableInfo(name, _columns, new HashSet<>(), new HashSet<>());
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // These names must match the created tables; the tracker watches only them.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_cache", "history", "collect");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together or, on failure, none of them do.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `video_cache`");
            _db.execSQL("DELETE FROM `history`");
            _db.execSQL("DELETE FROM `collect`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction: the checkpoint folds the write-ahead log back into the
            // file, and VACUUM is skipped while an outer transaction is still open, because SQLite
            // refuses to vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keyed by DAO interface; Room uses it to check that each converter a DAO needs was
        // supplied to the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(VideoCacheDao.class, VideoCacheDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CollectDao.class, CollectDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // This schema has no auto-migration specs or auto migrations, so both collections are
        // empty.
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public VideoCacheDao videoCacheDao() {
        // Double-checked locking: once a DAO is built, the fast path skips the lock, and the
        // second check inside the lock keeps two threads from building two DAOs. The other two
        // getters follow the same pattern.
        if (_videoCacheDao != null) {
            return _videoCacheDao;
        }
        synchronized (this) {
            if (_videoCacheDao == null) {
                _videoCacheDao = new VideoCacheDao_Impl(this);
            }
            return _videoCacheDao;
        }
    }

    @Override
    public HistoryDao historyDao() {
        if (_historyDao != null) {
            return _historyDao;
        }
        synchronized (this) {
            if (_historyDao == null) {
                _historyDao = new HistoryDao_Impl(this);
            }
            return _historyDao;
        }
    }

    @Override
    public CollectDao collectDao() {
        if (_collectDao != null) {
            return _collectDao;
        }
        synchronized (this) {
            if (_collectDao == null) {
                _collectDao = new CollectDao_Impl(this);
            }
            return _collectDao;
        }
    }
}
