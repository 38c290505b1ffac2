/*
 * Room data-access interface over downloadvideoinfo. It reads all rows or just one, inserts one
 * row or a list with replace-on-conflict, updates or deletes a row by id, and empties the table.
 */
package com.talrilix.app.Database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DownloadVideoInfoDao {

    @Query("SELECT * FROM downloadvideoinfo")
    List<DownloadVideoInfo> getAllDownloadedVideos();

    /**
     * This runs the same query as getAllDownloadedVideos. Only the first row the cursor returns is
     * mapped, and the result is null when the table is empty.
     */
    @Query("SELECT * FROM downloadvideoinfo")
    DownloadVideoInfo getFirstDownloadedVideo();

    @Query("DELETE FROM downloadvideoinfo")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DownloadVideoInfo> videoInfos);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDownloadVideoInfo(DownloadVideoInfo videoInfo);

    @Delete
    void deleteItem(DownloadVideoInfo videoInfo);

    @Update
    public void updateDownloadVideoInfo(DownloadVideoInfo videoInfo);
}
