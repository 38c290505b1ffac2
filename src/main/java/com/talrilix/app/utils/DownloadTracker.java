package com.talrilix.app.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadIndex;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.DownloadService;

import com.talrilix.app.download.OfflineVideoDownloadService;

import java.io.IOException;
import java.util.HashMap;

/**
 * Keeps the app's downloads by media URI, as the download index holds them and as the shared
 * DownloadManager reports their changes, and starts or removes downloads through
 * OfflineVideoDownloadService.
 */
@UnstableApi
public class DownloadTracker {

    private static final String TAG = "DownloadTracker";

    private final Context context;
    private final DataSource.Factory httpDataSourceFactory;
    private final HashMap<Uri, Download> downloads;
    private final DownloadIndex downloadIndex;

    @Nullable
    private DownloadHelper startDownloadHelper;

    public DownloadTracker(Context context, DataSource.Factory httpDataSourceFactory, DownloadManager downloadManager) {
        this.context = context.getApplicationContext();
        this.httpDataSourceFactory = httpDataSourceFactory;
        downloads = new HashMap<>();
        downloadIndex = downloadManager.getDownloadIndex();
        downloadManager.addListener(new DownloadManagerListener());
        loadDownloads();
    }

    /**
     * True for a download that is queued, running, stopped, complete or being removed; false when
     * there is none or it failed.
     */
    public boolean isDownloaded(MediaItem mediaItem) {
        Download download = downloads.get(mediaItem.localConfiguration.uri);
        return download != null && download.state != Download.STATE_FAILED;
    }

    /**
     * The request the download of this URI was made with, or null when it is not downloaded.
     */
    @Nullable
    public DownloadRequest getDownloadRequest(Uri uri) {
        Download download = downloads.get(uri);
        return download != null && download.state != Download.STATE_FAILED ? download.request : null;
    }

    /**
     * Removes the download of this media when there is one; otherwise reads its tracks and hands a
     * new request to OfflineVideoDownloadService. The request's data is the media's title in UTF-8,
     * which the download notifications show. The fragment manager is not used: the tracks that the
     * default selection picks are downloaded without asking.
     */
    public void toggleDownload(FragmentManager fragmentManager, MediaItem mediaItem, RenderersFactory renderersFactory) {
        Download download = downloads.get(mediaItem.localConfiguration.uri);
        if (download != null && download.state != Download.STATE_FAILED) {
            DownloadService.sendRemoveDownload(context, OfflineVideoDownloadService.class, download.request.id, /* foreground= */ false);
        } else {
            if (startDownloadHelper != null) {
                startDownloadHelper.release();
            }
            byte[] data = Util.getUtf8Bytes(String.valueOf(mediaItem.mediaMetadata.title));
            startDownloadHelper = new DownloadHelper.Factory()
                    .setDataSourceFactory(httpDataSourceFactory)
                    .setRenderersFactory(renderersFactory)
                    .setTrackSelectionParameters(DownloadHelper.getDefaultTrackSelectorParameters(context))
                    .create(mediaItem);
            startDownloadHelper.prepare(new DownloadHelper.Callback() {
                @Override
                public void onPrepared(DownloadHelper helper, boolean tracksInfoAvailable) {
                    DownloadRequest downloadRequest = helper.getDownloadRequest(data);
                    DownloadService.sendAddDownload(context, OfflineVideoDownloadService.class, downloadRequest, /* foreground= */ false);
                    helper.release();
                }

                @Override
                public void onPrepareError(DownloadHelper helper, IOException e) {
                    Log.e(TAG, "Failed to start download", e);
                    Toast.makeText(context, "Failed to start download", Toast.LENGTH_LONG).show();
                    helper.release();
                }
            });
        }
    }

    private void loadDownloads() {
        try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
            while (loadedDownloads.moveToNext()) {
                Download download = loadedDownloads.getDownload();
                downloads.put(download.request.uri, download);
            }
        } catch (IOException e) {
            Log.w(TAG, "Failed to query downloads", e);
        }
    }

    private class DownloadManagerListener implements DownloadManager.Listener {

        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download, @Nullable Exception finalException) {
            downloads.put(download.request.uri, download);
        }

        @Override
        public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
            downloads.remove(download.request.uri);
        }
    }
}
