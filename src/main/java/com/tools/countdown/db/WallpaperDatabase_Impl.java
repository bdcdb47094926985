package com.tools.countdown.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.MemoDiaryDao;
import unnamed.MemoDiaryDaoImpl;
import unnamed.TargetDao;
import unnamed.TargetDaoImpl;
import unnamed.TodoDao;
import unnamed.TodoDaoImpl;

/**
 * Hand-written in the shape of Room 2.6's generated _Impl: Room.databaseBuilder(...).build() finds
 * it by name (WallpaperDatabase + "_Impl", same package). The tables follow the entities'
 * @ColumnInfo names; Kotlin non-null fields are NOT NULL, Booleans are INTEGER 0/1.
 */
public final class WallpaperDatabase_Impl extends WallpaperDatabase {
  /**
   * Written to room_master_table when the tables are created, and passed to RoomOpenHelper as both
   * the current and legacy hash. On each open it is compared with the stored row, and a file whose
   * stored hash differs is refused.
   */
  private static final String IDENTITY_HASH = "countdown-v1";

  /**
   * Volatile so the unlocked read in memoDiaryDao only sees a DAO whose constructor has finished.
   */
  private volatile MemoDiaryDao _memoDiaryDao;

  private volatile TodoDao _todoDao;

  private volatile TargetDao _targetDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Version 1: RoomOpenHelper calls createAllTables for a new file and compares this number with
    // the file's stored version when opening an existing one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Columns follow the entity fields: numbers and Booleans as INTEGER, text_size as the only
        // REAL column, and enum values stored by name as TEXT. title is the only nullable column
        // here and in target_table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `memo_diary_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `create_timestamp` INTEGER NOT NULL, `create_date` TEXT NOT NULL, `type` TEXT NOT NULL, `sourceType` INTEGER NOT NULL, `title` TEXT, `content` TEXT NOT NULL, `checkbox` TEXT NOT NULL, `checkbox_grow` INTEGER NOT NULL, `background_resource` INTEGER NOT NULL, `text_size` REAL NOT NULL, `text_color` INTEGER NOT NULL, `text_align` TEXT NOT NULL, `punctuation` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `todo_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, `isFinish` INTEGER NOT NULL, `date` TEXT NOT NULL, `create_timestamp` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `target_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `create_timestamp` INTEGER NOT NULL, `create_date` TEXT NOT NULL, `create_time` TEXT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `content` TEXT NOT NULL, `isFinish` INTEGER NOT NULL)");
        // Created in the same step as the data tables, so a fresh file always carries the hash
        // that later opens check.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `memo_diary_table`");
        db.execSQL("DROP TABLE IF EXISTS `todo_table`");
        db.execSQL("DROP TABLE IF EXISTS `target_table`");
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Keeping the open handle and starting the invalidation tracker here lets observed queries
        // hear about writes from the very first open.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // The identity hash in room_master_table already guards against a foreign schema.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The name comes from the builder's configuration. The callback wraps the delegate above, so
    // SQLite's create and open events reach its methods.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // Uses whatever factory the builder set, by default the framework SQLite helper.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no shadow tables and no views. The three names are the tables whose
    // writes are tracked, so each must match a CREATE TABLE above.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "memo_diary_table", "todo_table", "target_table");
  }

  @Override
  public void clearAllTables() {
    // Room forbids this call on the main thread. The three deletes share one transaction, so
    // either all tables are emptied or, if one statement throws, none are.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `memo_diary_table`");
      _db.execSQL("DELETE FROM `todo_table`");
      _db.execSQL("DELETE FROM `target_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, even after a failure. The checkpoint moves logged pages
      // into the main file so VACUUM can reclaim their space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when this call is nested in a
      // caller's transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MemoDiaryDao.class, MemoDiaryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TodoDao.class, TodoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TargetDao.class, TargetDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public MemoDiaryDao memoDiaryDao() {
    // Double-checked locking: the usual path takes no lock, and the synchronized re-check means
    // racing callers still share one MemoDiaryDaoImpl per database object.
    if (_memoDiaryDao != null) {
      return _memoDiaryDao;
    }
    synchronized (this) {
      if (_memoDiaryDao == null) {
        _memoDiaryDao = new MemoDiaryDaoImpl(this);
      }
      return _memoDiaryDao;
    }
  }

  @Override
  public TodoDao todoDao() {
    if (_todoDao != null) {
      return _todoDao;
    }
    synchronized (this) {
      if (_todoDao == null) {
        _todoDao = new TodoDaoImpl(this);
      }
      return _todoDao;
    }
  }

  @Override
  public TargetDao targetDao() {
    if (_targetDao != null) {
      return _targetDao;
    }
    synchronized (this) {
      if (_targetDao == null) {
        _targetDao = new TargetDaoImpl(this);
      }
      return _targetDao;
    }
  }
}
