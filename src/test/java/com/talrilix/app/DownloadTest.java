/*
 * Robolectric tests of offline downloads. A signed-in member taps an episode's download icon on
 * the Salt Road page, and the app's request to the download service is delivered by hand through
 * runService. Each test then waits on the download index or on Room through PlaybackHost.runUntil,
 * and checks notifications, the downloads list screen, playback from the cache and removal. setUp
 * marks the active network as validated before any download starts. The service and startId fields
 * carry the running service across runService calls within one test.
 */
package com.talrilix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadIndex;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilix.app.Database.DatabaseClient;
import com.talrilix.app.Database.DownloadVideoInfo;
import com.talrilix.app.Database.DownloadVideoInfoDao;
import com.talrilix.app.download.OfflineVideoDownloadService;
import com.talrilix.app.utils.DownloadUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import stubserver.StandInServer;

/** Download for offline from an episode row, and the downloads list: play offline, remove. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    Application app;
    String base;
    /**
     * Null until the first delivered intent; it then holds the running service until that service
     * stops itself.
     */
    ServiceController<OfflineVideoDownloadService> service;
    /**
     * Start ids given so far; each delivery gets the next one.
     */
    int startId;

    @Before
    public void setUp() throws Exception {
        base = AppHost.start();
        app = RuntimeEnvironment.getApplication();
        PlaybackHost.resetStores();
        // Downloads wait for a validated network, as the phone has.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    SeriesPage saltRoad() throws InterruptedException {
        SeriesPage page = Robolectric.buildActivity(SeriesPage.class,
                new Intent(app, SeriesPage.class).putExtra("content", "{\"name\":\"Salt Road\"}")).setup().get();
        // Waits until the page has its membership answer, so rows can be tapped with membership
        // known.
        PlaybackHost.runUntil(() -> !page.getActiveMembership().isEmpty());
        return page;
    }

    /**
     * Waits until the screen's message shows exactly this text, then returns it for the visibility
     * check.
     */
    static TextView message(MainActivity14 screen, String text) throws InterruptedException {
        TextView message = screen.findViewById(R.id.txt);
        PlaybackHost.runUntil(() -> message.getText().toString().equals(text));
        return message;
    }

    /**
     * Hands the intent the app sent to the download service, as Android would: to the running
     * service, or to a new one when there is none or it has stopped itself.
     */
    void runService(String action) {
        // Takes the next queued service intent and fails unless it targets the download service
        // with the expected action.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(OfflineVideoDownloadService.class.getName(), intent.getComponent().getClassName());
        assertEquals(action, intent.getAction());
        // A service that stopped itself is finished; like Android, the next intent goes to a new
        // instance.
        if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
            service.destroy();
            service = null;
        }
        // create() runs onCreate once for a new instance; a running one only receives the new
        // intent.
        service = service == null ? Robolectric.buildService(OfflineVideoDownloadService.class, intent).create() : service.withIntent(intent);
        // Start ids keep counting up across calls, as Android's do.
        service.startCommand(0, ++startId);
    }

    /**
     * -1 means the index has no download with this id. The IOException is rethrown unchecked
     * because callers run inside BooleanSupplier lambdas, which cannot throw it.
     */
    static int state(DownloadIndex index, String id) {
        try {
            Download download = index.getDownload(id);
            return download == null ? -1 : download.state;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Live internal threads of download managers: each manager has one until it is released. */
    static long managerThreads() {
        // Tests compare counts taken before and after, so threads left by earlier tests cancel
        // out.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:DownloadManager")).count();
    }

    /** Taps Remove on the row and confirms. */
    static void remove(View row) {
        // Idles after confirming so the removal's posted work runs before the caller checks the
        // list.
        row.findViewById(R.id.remove_video).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void closedSeriesScreenPostsNoDownloadNotifications() throws Exception {
        // The series screen is created and destroyed at once; a download finished afterwards must
        // post no notification.
        Robolectric.buildActivity(MainActivity6.class, new Intent(app, MainActivity6.class)
                .putExtra("content", "{\"name\":\"Still Water\"}")).setup().destroy();
        DownloadManager manager = DownloadUtil.getDownloadManager(app);
        // Clears any pause on the manager so the added download can run.
        manager.resumeDownloads();
        String link = base + "/media/salt-road-e1/seg0.ts";
        // The link serves as both the download id and its URI, so state() is queried with it.
        manager.addDownload(new DownloadRequest.Builder(link, Uri.parse(link)).build());
        PlaybackHost.runUntil(() -> state(manager.getDownloadIndex(), link) == Download.STATE_COMPLETED);
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void withoutMembershipDownloadAsksToSubscribe() throws Exception {
        // Signed in without membership.
        PlaybackHost.signIn(app, false);
        SeriesPage page = saltRoad();
        View first = PlaybackHost.row(page.findViewById(R.id.recyclerView_Episode), 3, 0);
        // Without membership the icon leads to plans with a toast, and no download service is
        // started.
        Intent plans = BrowseTest.tap(page, first.findViewById(R.id.img));
        assertEquals(Subscribeplans.class.getName(), BrowseTest.screenOf(plans));
        assertEquals("Please Subscribe....", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        MainActivity14 downloads = Robolectric.buildActivity(MainActivity14.class).setup().get();
        TextView empty = message(downloads, "You have no downloads ,\nPlease subscribe to watch videos offline");
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void memberDownloadsEpisodeThenPlaysAndRemovesItOffline() throws Exception {
        // Signed in as a member, so the empty list shows the download hint, not the subscribe
        // hint.
        PlaybackHost.signIn(app, true);
        MainActivity14 none = Robolectric.buildActivity(MainActivity14.class).setup().get();
        assertEquals(View.VISIBLE, message(none, "You have no downloads ,\nPlease download the video to watch offline").getVisibility());

        // The download icon hands the request to the download service, which fetches the stream.
        SeriesPage page = saltRoad();
        View first = PlaybackHost.row(page.findViewById(R.id.recyclerView_Episode), 3, 0);
        // peekNextStartedService leaves the intent queued, so runService can still take it.
        first.findViewById(R.id.img).performClick();
        assertEquals("Downloading start, Please wait\u2026.", ShadowToast.getTextOfLatestToast());
        PlaybackHost.runUntil(() -> shadowOf(app).peekNextStartedService() != null);
        runService(DownloadService.ACTION_ADD_DOWNLOAD);
        // The download id is the episode's master playlist URL.
        String link = base + "/media/salt-road-e1/master.m3u8";
        DownloadIndex index = DownloadUtil.getDownloadManager(app).getDownloadIndex();
        // Completed, the service's listener shows a notification and opens the downloads list.
        PlaybackHost.runUntil(() -> state(index, link) == Download.STATE_COMPLETED && shadowOf(app).peekNextStartedActivity() != null);
        // The request data holds the episode title as UTF-8 bytes.
        assertEquals("The Well", Util.fromUtf8Bytes(index.getDownload(link).request.data));
        // A request for seg2 shows the segments after the playlist were fetched as well.
        assertTrue(StandInServer.requests().contains("GET /media/salt-road-e1/seg2.ts"));
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertTrue(shown.stream().anyMatch(n -> "The Well".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)))));
        // Its progress notification gave way to the completed one.
        assertTrue(shown.stream().noneMatch(n -> (n.flags & Notification.FLAG_ONGOING_EVENT) != 0
                && "The Well".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)))));
        // Snapshot after the download, compared at the end of the test.
        long threads = managerThreads();
        assertEquals(MainActivity14.class.getName(), BrowseTest.screenOf(shadowOf(app).getNextStartedActivity()));
        DownloadVideoInfoDao dao = DatabaseClient.getInstance(app).getAppDatabase().downloadVideoInfoDao();
        // The Room row is written asynchronously, so the test waits for it.
        PlaybackHost.runUntil(() -> dao.getAllDownloadedVideos().size() == 1);
        DownloadVideoInfo saved = dao.getAllDownloadedVideos().get(0);
        assertEquals("The Well", saved.EName);
        assertEquals(link, saved.Elink);

        // The icon is hidden for the downloaded episode only.
        SeriesPage again = saltRoad();
        RecyclerView episodes = again.findViewById(R.id.recyclerView_Episode);
        // Only episode 1 was downloaded, so only its icon is hidden.
        assertEquals(View.GONE, PlaybackHost.row(episodes, 3, 0).findViewById(R.id.img).getVisibility());
        assertEquals(View.VISIBLE, PlaybackHost.row(episodes, 3, 1).findViewById(R.id.img).getVisibility());
        AdapterEpisodes rows = (AdapterEpisodes) episodes.getAdapter();
        // A fresh holder bound to the downloaded row and then to row 1 must show the icon again on
        // reuse.
        AdapterEpisodes.ViewHolder reused = rows.createViewHolder(episodes, 0);
        rows.bindViewHolder(reused, 0);
        rows.bindViewHolder(reused, 1);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.img).getVisibility());

        // The list shows the saved title with its poster and time, and play/remove once complete.
        MainActivity14 downloads = Robolectric.buildActivity(MainActivity14.class).setup().get();
        RecyclerView list = downloads.findViewById(R.id.downloadPage);
        View row = PlaybackHost.row(list, 1, 0);
        assertEquals("The Well", BrowseTest.text(row, R.id.txt_downloadMovieName));
        // The row shows the time stored for the episode.
        assertEquals("24m", BrowseTest.text(row, R.id.txt_Category));
        assertTrue(row.findViewById(R.id.dimg) instanceof ImageView);
        assertEquals(View.GONE, row.findViewById(R.id.downloadingText).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.remove_video).getVisibility());
        // A holder that showed it, reused for a title still downloading, shows the label again.
        DownloadVideoInfo pending = new DownloadVideoInfo();
        pending.Elink = base + "/media/salt-road-e2/master.m3u8";
        AdapterDownload two = new AdapterDownload(Arrays.asList(saved, pending), app, downloads);
        AdapterDownload.ViewHolder holder = two.createViewHolder(list, 0);
        two.bindViewHolder(holder, 0);
        two.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.DownloadingStatus.getVisibility());
        assertEquals(View.GONE, holder.DownloadingPlay.getVisibility());
        assertEquals(View.GONE, holder.Remove.getVisibility());
        AdapterDownload adapter = (AdapterDownload) list.getAdapter();
        // Waits until the list's adapter has set active to "true" before the play tap.
        PlaybackHost.runUntil(() -> "true".equals(adapter.active));
        row.findViewById(R.id.downloadingTextPlay).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(MainPlayerActivity.class.getName(), BrowseTest.screenOf(play));
        // The extra "downloadvalue" set to "true" tells the player to play the saved copy.
        assertEquals("true", play.getStringExtra("downloadvalue"));

        // Offline play reads the cache: the server sees no more requests for that stream.
        long fetched = StandInServer.requests().stream().filter(r -> r.contains("/media/salt-road-e1/")).count();
        MainPlayerActivity offline = Robolectric.buildActivity(MainPlayerActivity.class, play).setup().get();
        ExoPlayer player = PlaybackHost.player(offline);
        PlaybackHost.runUntil(() -> player.getPlaybackState() == Player.STATE_READY);
        assertEquals(fetched, StandInServer.requests().stream().filter(r -> r.contains("/media/salt-road-e1/")).count());
        // The episodes list stays hidden when playing offline.
        assertEquals(View.GONE, offline.findViewById(R.id.episodes).getVisibility());

        // Remove asks first; then the download leaves the index, the list and Room.
        row.findViewById(R.id.remove_video).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The row leaves the list as soon as the removal is confirmed, before the service removes
        // the download.
        assertEquals(0, adapter.getItemCount());
        // The removal reaches the download service as its own intent.
        runService(DownloadService.ACTION_REMOVE_DOWNLOAD);
        PlaybackHost.runUntil(() -> state(index, link) == -1);
        PlaybackHost.runUntil(() -> dao.getAllDownloadedVideos().isEmpty());
        // The screens read the downloads through the app's one download manager.
        assertEquals(threads, managerThreads());
    }

    @Test
    public void memberRemovesDownloadsAndTheListKeepsTheOthers() throws Exception {
        PlaybackHost.signIn(app, true);
        RecyclerView episodes = saltRoad().findViewById(R.id.recyclerView_Episode);
        // Downloads episodes 1 to 3 one at a time, waiting for each to complete before tapping the
        // next.
        for (int i = 1; i <= 3; i++) {
            PlaybackHost.row(episodes, 3, i - 1).findViewById(R.id.img).performClick();
            PlaybackHost.runUntil(() -> shadowOf(app).peekNextStartedService() != null);
            runService(DownloadService.ACTION_ADD_DOWNLOAD);
            String link = base + "/media/salt-road-e" + i + "/master.m3u8";
            PlaybackHost.runUntil(() -> state(DownloadUtil.getDownloadManager(app).getDownloadIndex(), link) == Download.STATE_COMPLETED);
        }

        MainActivity14 downloads = Robolectric.buildActivity(MainActivity14.class).setup().get();
        RecyclerView list = downloads.findViewById(R.id.downloadPage);
        // After the first row is removed, the remaining two are expected to be The Storm then The
        // Market.
        remove(PlaybackHost.row(list, 3, 0));
        assertEquals("The Storm", BrowseTest.text(PlaybackHost.row(list, 2, 0), R.id.txt_downloadMovieName));
        View last = PlaybackHost.row(list, 2, 1);
        assertEquals("The Market", BrowseTest.text(last, R.id.txt_downloadMovieName));
        // Removing the last row leaves The Storm as the only row in the list and in Room.
        remove(last);
        assertEquals("The Storm", BrowseTest.text(PlaybackHost.row(list, 1, 0), R.id.txt_downloadMovieName));
        DownloadVideoInfoDao dao = DatabaseClient.getInstance(app).getAppDatabase().downloadVideoInfoDao();
        PlaybackHost.runUntil(() -> dao.getAllDownloadedVideos().size() == 1);
        assertEquals("The Storm", dao.getAllDownloadedVideos().get(0).EName);
    }
}
