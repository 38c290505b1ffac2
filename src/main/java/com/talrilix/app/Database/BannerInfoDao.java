/*
 * Room data-access interface that reads every row of bannerinfo and inserts BannerInfo rows in
 * bulk.
 */
package com.talrilix.app.Database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrilix.app.POJO2.Banner.PosterBanner;

import java.util.List;

@Dao
public interface BannerInfoDao {
    @Query("SELECT * FROM bannerinfo")
    List<PosterBanner> getAllBanner();

    /**
     * A row whose ids key already exists is replaced rather than raising a conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BannerInfo> banners);

}
