/*
 * Runs Media3 downloads as a foreground service and reports their progress and outcome through
 * notifications. The base DownloadService calls getDownloadManager to obtain the manager from
 * DownloadUtil and getForegroundNotification to build the ongoing progress notice. It calls
 * getScheduler to get a job-based scheduler on API 21 and above. The nested listener, registered
 * on that manager, turns each state change into a per-download notification and a toast, and opens
 * MainActivity14 when a download completes. The listener's notification ids start at 2, so they
 * never clash with the foreground id 1.
 */
package com.talrilix.app.download;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.media3.common.util.NotificationUtil;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.PlatformScheduler;
import androidx.media3.exoplayer.scheduler.Requirements;
import androidx.media3.exoplayer.scheduler.Scheduler;

import com.talrilix.app.MainActivity14;
import com.talrilix.app.MainActivity6;
import com.talrilix.app.R;
import com.talrilix.app.utils.DownloadUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@UnstableApi
public class OfflineVideoDownloadService extends DownloadService {

    /**
     * Job id for the PlatformScheduler; job ids and notification ids are separate spaces, so
     * sharing the value 1 causes no clash.
     */
    private static final int JOB_ID = 1;
    private static final int FOREGROUND_NOTIFICATION_ID = 1;

    public OfflineVideoDownloadService() {
        // Passes the foreground id, the library's default update interval, a channel id and a name
        // resource, plus 0 so that no channel description is set.
        super(
                FOREGROUND_NOTIFICATION_ID,
                DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
                "download_channel",
                R.string.exo_download_notification_channel_name,
                /* channelDescriptionResourceId= */ 0);
    }


    @Override
    public DownloadManager getDownloadManager() {
        DownloadManager downloadManager = DownloadUtil.getDownloadManager( /* context= */ this);
        DownloadNotificationHelper downloadNotificationHelper =
                DownloadUtil.getDownloadNotificationHelper( /* context= */ this);
        // The listener's first id is FOREGROUND_NOTIFICATION_ID + 1, which is 2, so its
        // per-download notifications never replace the progress notification.
        downloadManager.addListener(
                new TerminalStateNotificationHelper(
                        /* context= */ this,
                        downloadNotificationHelper,
                        FOREGROUND_NOTIFICATION_ID + 1));
        return downloadManager;
    }

    @Override
    @Nullable
    protected Scheduler getScheduler() {
        // PlatformScheduler uses JobScheduler, which exists from API 21; below that, null leaves
        // the service with no scheduler.
        return Util.SDK_INT >= 21 ? new PlatformScheduler(this, JOB_ID) : null;
    }

    @Override
    protected Notification getForegroundNotification(
            List<Download> downloads, @Requirements.RequirementFlags int notMetRequirements) {
        // The notMetRequirements flags pass straight through, so the helper can show why downloads
        // are waiting; the null content intent means tapping the notification opens nothing.
        return DownloadUtil.getDownloadNotificationHelper(/* context= */ this)
                .buildProgressNotification(
                        /* context= */ this,
                        R.drawable.mbk,
                        /* contentIntent= */ null,
                        /* message= */ "Downloading",
                        downloads,
                        notMetRequirements);
    }

    /**
     * Helper for showing a notification when the state of a download changes.
     */
    @UnstableApi
    private static final class TerminalStateNotificationHelper implements DownloadManager.Listener {

        private final Context context;
        private final DownloadNotificationHelper notificationHelper;

        /**
         * Only grows, so each new download request gets a higher id than the one before it.
         */
        private int nextNotificationId;
        /**
         * The notification id that each download, by request id, has taken.
         */
        private final Map<String, Integer> notificationIds = new HashMap<>();

        public TerminalStateNotificationHelper(
                Context context, DownloadNotificationHelper notificationHelper, int firstNotificationId) {
            this.context = context.getApplicationContext();
            this.notificationHelper = notificationHelper;
            nextNotificationId = firstNotificationId;
        }

        @Override
        public void onDownloadChanged(
                DownloadManager downloadManager, Download download, @Nullable Exception finalException) {
            DownloadManager.Listener.super.onDownloadChanged(downloadManager, download, finalException);

            Notification notification;
            Log.e("download.state===",download.state+"--");
            if (download.state == Download.STATE_DOWNLOADING) {
                MainActivity6 mainActivity6=new MainActivity6();
                // The request's data bytes are decoded as UTF-8 and shown as the notification
                // text, and the progress is drawn from all current downloads, not just this one.
                notification = notificationHelper.buildProgressNotification(context, R.drawable.exo_ic_check, null, Util.fromUtf8Bytes(download.request.data),downloadManager.getCurrentDownloads(), /* notMetRequirements= */ 0);

                Toast.makeText(context.getApplicationContext(), "Start downloading", Toast.LENGTH_SHORT).show();
            } else if (download.state == Download.STATE_COMPLETED) {
                // Completion swaps this download's progress notification for a completed one under
                // the same id, then opens MainActivity14.
                notification = notificationHelper.buildDownloadCompletedNotification(context, R.drawable.exo_ic_check, null, Util.fromUtf8Bytes(download.request.data));

                Intent intent = new Intent(context, MainActivity14.class);
                // Started from the application context, outside any activity task
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);


                Toast.makeText(context.getApplicationContext(), "Download done", Toast.LENGTH_SHORT).show();

            } else if (download.state == Download.STATE_FAILED) {
                notification = notificationHelper.buildDownloadFailedNotification(context, R.drawable.exo_icon_stop, null, Util.fromUtf8Bytes(download.request.data));
                Toast.makeText(context.getApplicationContext(), "FAILED", Toast.LENGTH_SHORT).show();

            } else if (download.state == Download.STATE_REMOVING) {
                // Removal clears the download's notification.
                notification = null;
                Toast.makeText(context.getApplicationContext(), "Start remove", Toast.LENGTH_SHORT).show();

            } else {
                // States not handled above, such as queued, stopped or restarting, return here and
                // leave the existing notification unchanged.
                return;
            }
            // Each download keeps the id it first took, so a resumed download updates its progress
            // notification and its terminal one replaces it; other downloads' notifications stack.
            NotificationUtil.setNotification(context, notificationIds.computeIfAbsent(download.request.id, id -> nextNotificationId++), notification);



        }
    }

}
