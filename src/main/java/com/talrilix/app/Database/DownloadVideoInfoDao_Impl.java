/*
 * Implements DownloadVideoInfoDao on a RoomDatabase. The constructor builds one statement adapter
 * each for insert, delete and update, plus a shared DELETE-all statement. The write methods run
 * these inside a transaction that commits only if no exception escapes. The read methods run
 * SELECT * FROM downloadvideoinfo, find each column's index by name once and copy each row into a
 * new DownloadVideoInfo, turning SQL NULL into null fields.
 */
package com.talrilix.app.Database;

import android.database.Cursor;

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

public final class DownloadVideoInfoDao_Impl implements DownloadVideoInfoDao {
  private final RoomDatabase __db;

  /**
   * Both insertAll and insertDownloadVideoInfo use this adapter, which binds one entity per
   * inserted row.
   */
  private final EntityInsertionAdapter<DownloadVideoInfo> __insertionAdapterOfDownloadVideoInfo;

  private final EntityDeletionOrUpdateAdapter<DownloadVideoInfo> __deletionAdapterOfDownloadVideoInfo;

  private final EntityDeletionOrUpdateAdapter<DownloadVideoInfo> __updateAdapterOfDownloadVideoInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DownloadVideoInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadVideoInfo = new EntityInsertionAdapter<DownloadVideoInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a new key; any other id is
        // written as given. With OR REPLACE, an existing row with that id is deleted and replaced.
        // For example, an entity with id 0 gets a fresh key, while one with id 3 overwrites row 3.
        return "INSERT OR REPLACE INTO `downloadvideoinfo` (`id`,`imgUrl`,`EName`,`ENumber`,`ETime`,`Elink`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadVideoInfo value) {
        // Bind positions 1 to 6 follow the column order in the INSERT text. Null strings go
        // through bindNull because Android's bindString rejects null.
        stmt.bindLong(1, value.id);
        if (value.imgUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.imgUrl);
        }
        if (value.EName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.EName);
        }
        if (value.ENumber == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.ENumber);
        }
        if (value.ETime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ETime);
        }
        if (value.Elink == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.Elink);
        }
      }
    };
    this.__deletionAdapterOfDownloadVideoInfo = new EntityDeletionOrUpdateAdapter<DownloadVideoInfo>(__db) {
      @Override
      public String createQuery() {
        // Only the id finds the row; the entity's other fields are ignored, and an id with no row
        // deletes nothing.
        return "DELETE FROM `downloadvideoinfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadVideoInfo value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfDownloadVideoInfo = new EntityDeletionOrUpdateAdapter<DownloadVideoInfo>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause finds the row by id, and the SET also writes id with the same value, so
        // the key does not change. OR ABORT makes a constraint failure abort the statement, and an
        // id with no matching row changes nothing.
        return "UPDATE OR ABORT `downloadvideoinfo` SET `id` = ?,`imgUrl` = ?,`EName` = ?,`ENumber` = ?,`ETime` = ?,`Elink` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadVideoInfo value) {
        stmt.bindLong(1, value.id);
        if (value.imgUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.imgUrl);
        }
        if (value.EName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.EName);
        }
        if (value.ENumber == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.ENumber);
        }
        if (value.ETime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ETime);
        }
        if (value.Elink == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.Elink);
        }
        // Position 7 is the WHERE id, bound again from value.id after the six SET values.
        stmt.bindLong(7, value.id);
      }
    };
    // Holds one compiled DELETE statement that deleteAll acquires and releases, so it can be
    // reused across calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM downloadvideoinfo";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<DownloadVideoInfo> videoInfos) {
    // Guards against running this blocking call from a coroutine context inherited from a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If any row fails, endTransaction runs without
    // setTransactionSuccessful, so every row from this call is rolled back. For example, with
    // three items where the second fails, none of the three is stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadVideoInfo.insert(videoInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDownloadVideoInfo(final DownloadVideoInfo downloadVideoInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadVideoInfo.insert(downloadVideoInfo);
      // Marking success before the finally block is what lets endTransaction commit; an exception
      // skips this line and the insert is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final DownloadVideoInfo videoInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadVideoInfo.handle(videoInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDownloadVideoInfo(final DownloadVideoInfo videoInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadVideoInfo.handle(videoInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released after endTransaction in
    // the finally block, so it is returned whether or not the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public DownloadVideoInfo getFirstDownloadedVideo() {
    final String _sql = "SELECT * FROM downloadvideoinfo";
    // The query takes no arguments, hence 0 bind slots; the pooled statement is released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a named column is absent, so a schema mismatch fails
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfEName = CursorUtil.getColumnIndexOrThrow(_cursor, "EName");
      final int _cursorIndexOfENumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ENumber");
      final int _cursorIndexOfETime = CursorUtil.getColumnIndexOrThrow(_cursor, "ETime");
      final int _cursorIndexOfElink = CursorUtil.getColumnIndexOrThrow(_cursor, "Elink");
      final DownloadVideoInfo _result;
      // moveToFirst is false for an empty table, which gives null. With several rows only the
      // first one the cursor yields is read, since the query has no ORDER BY or LIMIT.
      if(_cursor.moveToFirst()) {
        _result = new DownloadVideoInfo();
        // id is read straight as an int; the text columns below are checked with isNull so that
        // SQL NULL stays null.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _result.imgUrl = null;
        } else {
          _result.imgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        if (_cursor.isNull(_cursorIndexOfEName)) {
          _result.EName = null;
        } else {
          _result.EName = _cursor.getString(_cursorIndexOfEName);
        }
        if (_cursor.isNull(_cursorIndexOfENumber)) {
          _result.ENumber = null;
        } else {
          _result.ENumber = _cursor.getString(_cursorIndexOfENumber);
        }
        if (_cursor.isNull(_cursorIndexOfETime)) {
          _result.ETime = null;
        } else {
          _result.ETime = _cursor.getString(_cursorIndexOfETime);
        }
        if (_cursor.isNull(_cursorIndexOfElink)) {
          _result.Elink = null;
        } else {
          _result.Elink = _cursor.getString(_cursorIndexOfElink);
        }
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
  public List<DownloadVideoInfo> getAllDownloadedVideos() {
    final String _sql = "SELECT * FROM downloadvideoinfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfEName = CursorUtil.getColumnIndexOrThrow(_cursor, "EName");
      final int _cursorIndexOfENumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ENumber");
      final int _cursorIndexOfETime = CursorUtil.getColumnIndexOrThrow(_cursor, "ETime");
      final int _cursorIndexOfElink = CursorUtil.getColumnIndexOrThrow(_cursor, "Elink");
      // The capacity is set to the row count; an empty table returns an empty list, not null.
      final List<DownloadVideoInfo> _result = new ArrayList<DownloadVideoInfo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once in cursor
      // order.
      while(_cursor.moveToNext()) {
        final DownloadVideoInfo _item;
        _item = new DownloadVideoInfo();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _item.imgUrl = null;
        } else {
          _item.imgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        if (_cursor.isNull(_cursorIndexOfEName)) {
          _item.EName = null;
        } else {
          _item.EName = _cursor.getString(_cursorIndexOfEName);
        }
        if (_cursor.isNull(_cursorIndexOfENumber)) {
          _item.ENumber = null;
        } else {
          _item.ENumber = _cursor.getString(_cursorIndexOfENumber);
        }
        if (_cursor.isNull(_cursorIndexOfETime)) {
          _item.ETime = null;
        } else {
          _item.ETime = _cursor.getString(_cursorIndexOfETime);
        }
        if (_cursor.isNull(_cursorIndexOfElink)) {
          _item.Elink = null;
        } else {
          _item.Elink = _cursor.getString(_cursorIndexOfElink);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees them even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every entity field is an int or a String, which Room maps directly, so the list of required
   * type converters is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
