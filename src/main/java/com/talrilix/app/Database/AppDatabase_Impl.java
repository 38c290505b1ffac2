/*
 * Implements AppDatabase on Room with one table, downloadvideoinfo, at schema version 7.
 * createOpenHelper builds the callbacks Room uses when it opens the file: creating the tables in a
 * fresh file, checking the stored table against the expected columns, and starting invalidation
 * tracking once the database is open. The DAO is created on first request and shared after that.
 * clearAllTables deletes every row in one transaction.
 */
package com.talrilix.app.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.List;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile, so the double-checked creation in downloadVideoInfoDao hands other threads a fully
   * built DAO.
   */
  private volatile DownloadVideoInfoDao _downloadVideoInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 7 is the schema version. Room compares it with the version stored in the file and uses
    // config to migrate when the two differ.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // SQLite fills id through AUTOINCREMENT, and the five text columns allow null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `downloadvideoinfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imgUrl` TEXT, `EName` TEXT, `ENumber` TEXT, `ETime` TEXT, `Elink` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash, the same value given as the last two constructor
        // arguments, so later opens can tell whether the file matches this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0fafa8d1cf7a0356cd1e190f362bd2ec')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the data table is dropped; room_master_table is kept.
        db.execSQL("DROP TABLE IF EXISTS `downloadvideoinfo`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker starts, because the tracker works through this
        // database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Columns must match DownloadVideoInfo, or Room refuses the stored table.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(6);
        // The arguments are name, type, not-null flag and primary-key position. id is not null and
        // first in the key, and position 0 marks the other columns as outside the key.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("EName", new TableInfo.Column("EName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ENumber", new TableInfo.Column("ENumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ETime", new TableInfo.Column("ETime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("Elink", new TableInfo.Column("Elink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("downloadvideoinfo", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, "downloadvideoinfo");
        // A mismatch returns false with the expected and found descriptions, which makes the open
        // fail rather than use a table with different columns.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "downloadvideoinfo(com.talrilix.app.Database.DownloadVideoInfo).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0fafa8d1cf7a0356cd1e190f362bd2ec", "0fafa8d1cf7a0356cd1e190f362bd2ec");
    // The file name comes from config; Room passes null here for an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks one table, with no shadow tables and no views.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "downloadvideoinfo");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All rows are deleted in one transaction. If the DELETE throws, endTransaction in finally
      // rolls it back, because the transaction was never marked successful.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `downloadvideoinfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DownloadVideoInfoDao.class, DownloadVideoInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DownloadVideoInfoDao downloadVideoInfoDao() {
    // Fast path without a lock once the DAO exists. The second null check inside the lock stops
    // two threads from each creating a DAO.
    if (_downloadVideoInfoDao != null) {
      return _downloadVideoInfoDao;
    } else {
      synchronized(this) {
        if(_downloadVideoInfoDao == null) {
          _downloadVideoInfoDao = new DownloadVideoInfoDao_Impl(this);
        }
        return _downloadVideoInfoDao;
      }
    }
  }
}
