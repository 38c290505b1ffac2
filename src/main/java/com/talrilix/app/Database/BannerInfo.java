/*
 * Maps one row of the BannerInfo table: an auto-assigned integer key plus ten nullable text
 * columns.
 */
package com.talrilix.app.Database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "BannerInfo")
public class BannerInfo {

    /**
     * Room fills in this integer key on insert. It is separate from the text id column below.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "Ids")
    public int ids;

    @ColumnInfo(name = "content_type")
    public String content_type;

    @ColumnInfo(name = "published")
    public String published;

    @ColumnInfo(name = "modified")
    public String modified;

    @ColumnInfo(name = "created")
    public String created;

    @ColumnInfo(name = "url")
    public String url;

    @ColumnInfo(name = "website_banner")
    public String website_banner;

    @ColumnInfo(name = "mobile_banner")
    public String mobile_banner;

    @ColumnInfo(name = "url_type")
    public String url_type;

    /**
     * A text column kept apart from the ids key, so no uniqueness rule applies to it here.
     */
    @ColumnInfo(name = "id")
    public String id;

    @ColumnInfo(name = "banner_type")
    public String banner_type;

}
