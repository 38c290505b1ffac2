/*
 * Declares the Room database at schema version 7, with downloadvideoinfo as its one entity table,
 * and gives access to that table's DAO.
 */
package com.talrilix.app.Database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Database(entities = {DownloadVideoInfo.class}, version = 7)
public abstract class AppDatabase extends RoomDatabase {
    public abstract DownloadVideoInfoDao downloadVideoInfoDao();

    // Takes a version-6 database to version 7 without running any SQL, so its tables stay as they
    // are.
    static final Migration MIGRATION = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
        }
    };
}
