package com.talrilix.app.Database;

import android.content.Context;

import androidx.room.Room;

/**
 * The app's one Room database, "TaakDataBase", opened on first use. Queries may run on the main
 * thread, as the downloads screen reads its list there.
 */
public class DatabaseClient {

    private static DatabaseClient mInstance;

    private final AppDatabase appDatabase;

    private DatabaseClient(Context mCtx) {
        // The migration takes a version 6 database to version 7 without dropping its rows.
        appDatabase = Room.databaseBuilder(mCtx.getApplicationContext(), AppDatabase.class, "TaakDataBase")
                .addMigrations(AppDatabase.MIGRATION)
                .allowMainThreadQueries()
                .build();
    }

    public static synchronized DatabaseClient getInstance(Context mCtx) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(mCtx);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
