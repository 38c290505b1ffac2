/*
 * Maps one row of the downloadvideoinfo table: an auto-assigned integer id plus five nullable text
 * columns.
 */
package com.talrilix.app.Database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "downloadvideoinfo")
public class DownloadVideoInfo {

    /**
     * Leave this at 0 for a new row; the insert turns 0 into NULL so that SQLite assigns the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "imgUrl")
    public String imgUrl;

    @ColumnInfo(name = "EName")
    public String EName;

    @ColumnInfo(name = "ENumber")
    public String ENumber;

    @ColumnInfo(name = "ETime")
    public String ETime;

    @ColumnInfo(name = "Elink")
    public String Elink;
}
