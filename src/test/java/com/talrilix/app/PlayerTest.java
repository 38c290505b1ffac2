/*
 * Plays a series episode as a paying member, streaming HLS from the local StandInServer, and
 * checks the player screen's controls. The first test goes from the episode list to
 * MainPlayerActivity, then works through play and pause, rewind and forward, speed, aspect modes,
 * drag gestures for volume and brightness, lock, track choice and the episodes overlay. The second
 * test starts the player straight from an Intent and checks that the playback position survives
 * pausing, lifecycle changes, recreation, the episodes overlay, rotation and leaving
 * picture-in-picture. Both tests rely on setUp's order: server first, then store reset, then a
 * member sign-in.
 */
package com.talrilix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilix.app.download.TrackSelectionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import stubserver.StandInServer;

/** The player, opened by a member from a series episode, streaming the stand-in server's HLS. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * The Robolectric application, set in setUp before each test.
     */
    Context context;
    /**
     * Base URL returned by AppHost.start(); the tests build their expected media links from it.
     */
    String base;

    @Before
    public void setUp() throws Exception {
        base = AppHost.start();
        context = RuntimeEnvironment.getApplication();
        // Stores are reset before signIn so the download singletons and database belong to this
        // test's application.
        PlaybackHost.resetStores();
        // true makes the user a member who has paid for plan 1, which the episode tap and the
        // overlay tap rely on.
        PlaybackHost.signIn(context, true);
    }

    static int icon(MainPlayerActivity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** A one-finger vertical drag on the touch layer at x (fraction of its width), by dy pixels, then a pause. */
    static void drag(View toucher, float x, float dy) {
        // The touch lands at 80% of the layer's height and at fraction x of its width; for
        // example, a width of 1000 and x = 0.75 give px = 750, the right half.
        float px = toucher.getWidth() * x, y = toucher.getHeight() * 0.8f;
        // All three events share downTime t; the move comes 50 ms later and the up 100 ms later,
        // on the same x, so the gesture is purely vertical.
        long t = SystemClock.uptimeMillis();
        toucher.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, y, 0));
        toucher.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, px, y + dy, 0));
        toucher.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, px, y + dy, 0));
        // Half a second of looper time lets anything the gesture posts run before the bars are
        // read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void episodeStreamsAndControlsWork() throws Exception {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 0 so that the later upward drag must raise it above 0.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        SeriesPage page = Robolectric.buildActivity(SeriesPage.class,
                new Intent(context, SeriesPage.class).putExtra("content", "{\"name\":\"Salt Road\"}")).setup().get();
        // Waits for all 3 episodes, then takes the second row.
        View second = PlaybackHost.row(page.findViewById(R.id.recyclerView_Episode), 3, 1);
        // The membership check is asynchronous; tapping before it reads "true" could be handled as
        // a non-member's tap.
        PlaybackHost.runUntil(() -> "true".equals(page.getActiveMembership()));
        Intent play = BrowseTest.tap(page, second.findViewById(R.id.video1));
        assertEquals(base + "/media/salt-road-e2/master.m3u8", play.getStringExtra("link"));

        MainPlayerActivity screen = Robolectric.buildActivity(MainPlayerActivity.class, play).setup().get();
        ExoPlayer player = PlaybackHost.player(screen);
        // runUntil advances Android's clock, which ExoPlayer uses for loading and playback.
        PlaybackHost.runUntil(() -> player.isPlaying());
        assertTrue(StandInServer.requests().contains("GET /media/salt-road-e2/master.m3u8"));
        assertEquals("Salt Road", BrowseTest.text(screen, R.id.videotitle));
        assertEquals("The Storm", BrowseTest.text(screen, R.id.seriesname));

        // Play/pause switches the player and its icon.
        assertEquals(R.drawable.ic_baseline_pause_24, icon(screen, R.id.imageButton));
        screen.findViewById(R.id.imageButton).performClick();
        PlaybackHost.runUntil(() -> !player.isPlaying());
        assertEquals(R.drawable.baseline_play_arrow_24, icon(screen, R.id.imageButton));
        screen.findViewById(R.id.imageButton).performClick();
        // Playback is allowed past 1 s so the rewind below has a position to go back from.
        PlaybackHost.runUntil(() -> player.getCurrentPosition() > 1000);

        // Back 10 s from under 10 s goes to the start; forward adds 10 s.
        screen.findViewById(R.id.exo_rew_1).performClick();
        // From about 1 s, going back 10 s stops at 0, shown as [00:00].
        assertEquals("[00:00]", BrowseTest.text(screen, R.id.seekdelay));
        assertTrue(player.getCurrentPosition() < 1000);
        PlaybackHost.runUntil(() -> player.getCurrentPosition() > 1000);
        long position = player.getCurrentPosition();
        screen.findViewById(R.id.exo_ffwd_1).performClick();
        // The expected label comes from the activity's own formatter; for example, position 1200
        // gives 11200 ms.
        assertEquals("[" + screen.milltominute(position + 10_000) + "]", BrowseTest.text(screen, R.id.seekdelay));
        player.seekTo(0);
        // Back to the start and playing, so the following checks do not depend on the forward
        // jump.
        player.play();

        // Speed is progress / 10 + 0.5.
        ((SeekBar) screen.findViewById(R.id.speedseekbar)).setProgress(10);
        // Progress 10 gives 10 / 10 + 0.5 = 1.5.
        assertEquals(1.5f, player.getPlaybackParameters().speed, 0.001f);
        assertEquals("1.5X", BrowseTest.text(screen, R.id.speedtextview));

        // Each press of the aspect button shows the name of the mode it sets.
        Map<String, Integer> modes = Map.of("FIT", AspectRatioFrameLayout.RESIZE_MODE_FIT,
                "FIXED WIDTH", AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, "FIXED HEIGHT", AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
                "FILL", AspectRatioFrameLayout.RESIZE_MODE_FILL, "ZOOM", AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        PlayerView playerView = screen.findViewById(R.id.player);
        // Five presses go through the modes; each label shown must map to the mode set, and a
        // label missing from the map throws NullPointerException at intValue().
        for (int i = 0; i < 5; i++) {
            screen.findViewById(R.id.aspectbtn).performClick();
            assertEquals(modes.get(BrowseTest.text(screen, R.id.aspecttext)).intValue(), playerView.getResizeMode());
        }

        // A vertical drag on the right half sets the stream volume and its bar; on the left half the brightness.
        View toucher = screen.findViewById(R.id.toucher);
        SoundView volume = screen.findViewById(R.id.volumeview), bright = screen.findViewById(R.id.brightview);
        // The drag distance is scaled by the widthmeasure dimension; a negative dy moves upward.
        float span = context.getResources().getDimensionPixelSize(R.dimen.widthmeasure);
        drag(toucher, 0.75f, -span / 2);
        assertTrue(volume.getProgress() > 0);
        // The volume bar's progress is the same number as the STREAM_MUSIC volume index.
        assertEquals(volume.getProgress(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        int brightness = bright.getProgress();
        // A downward drag of a quarter span on the left half lowers brightness.
        drag(toucher, 0.25f, span / 4);
        assertTrue(bright.getProgress() < brightness);
        // Window brightness is progress / 16; for example, progress 8 gives 0.5.
        assertEquals(bright.getProgress() / 16f, screen.getWindow().getAttributes().screenBrightness, 0.001f);
        // Paused, both panels show; a left-half drag still sets the brightness and leaves the volume.
        screen.findViewById(R.id.imageButton).performClick();
        PlaybackHost.runUntil(() -> !player.isPlaying());
        // Both levels are read after pausing, so the next drag is measured against the paused
        // state.
        int loud = volume.getProgress();
        brightness = bright.getProgress();
        drag(toucher, 0.25f, span / 4);
        assertEquals(loud, volume.getProgress());
        assertTrue(bright.getProgress() < brightness);

        // Locked: controls hidden and drags ignored until unlocked.
        screen.findViewById(R.id.lockbtn).performClick();
        // Locking hides the speed controls and shows the lock layout.
        assertEquals(View.GONE, screen.findViewById(R.id.speeder).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llLockLayout).getVisibility());
        int level = volume.getProgress();
        drag(toucher, 0.75f, -span / 2);
        // While locked, the right-half drag leaves the volume where it was.
        assertEquals(level, volume.getProgress());
        // Tapping the lock layout unlocks the screen and shows the controls again.
        screen.findViewById(R.id.llLockLayout).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.speeder).getVisibility());

        // The track button opens the track dialog; a choice fixes that track.
        screen.findViewById(R.id.exo_track_selection_view).performClick();
        // The dialog fragment is committed through the main looper, so it is idled before the
        // fragments are searched.
        shadowOf(getMainLooper()).idle();
        TrackSelectionDialog tracks = (TrackSelectionDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrackSelectionDialog).findFirst().get();
        ListView choices = ((AlertDialog) tracks.getDialog()).getListView();
        assertEquals("Auto", choices.getAdapter().getItem(0));
        assertTrue(choices.getAdapter().getItem(1).toString().startsWith("Audio"));
        // Position 1 is the first Audio entry; choosing it must add a track override, while Auto
        // at 0 would not.
        choices.performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        assertFalse(player.getTrackSelectionParameters().overrides.isEmpty());

        // Episodes: the overlay lists the series' episodes; a member's tap opens the chosen one.
        screen.findViewById(R.id.episodes).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relative1).getVisibility());
        // Opening the overlay also stops playback, as playWhenReady turns false.
        assertFalse(player.getPlayWhenReady());
        RecyclerView next = screen.findViewById(R.id.episodesnextrec);
        // Waits for 3 rows in the overlay list and taps the third episode.
        Intent third = BrowseTest.tap(screen, PlaybackHost.row(next, 3, 2).findViewById(R.id.video1));
        assertEquals(MainPlayerActivity.class.getName(), BrowseTest.screenOf(third));
        assertEquals(base + "/media/salt-road-e3/master.m3u8", third.getStringExtra("link"));
        assertEquals("The Market", third.getStringExtra("name"));
        // Opening the next episode finishes this player screen.
        assertTrue(screen.isFinishing());
        // At least one segment of episode 2 was fetched, so the stream actually played.
        assertNotEquals(0, StandInServer.requests().stream().filter(r -> r.startsWith("GET /media/salt-road-e2/seg")).count());
    }

    /** Past ten seconds: the overlays rewind 10 s, and pause/resume, recreation and leaving picture-in-picture keep the place. */
    @Test
    public void placeHoldsThroughOverlaysAndLifecycle() throws Exception {
        // The player is started directly with the link, name and kksss extras, without the series
        // page.
        Intent play = new Intent(context, MainPlayerActivity.class).putExtra("link", base + "/media/salt-road-e2/master.m3u8")
                .putExtra("name", "The Storm").putExtra("kksss", "Salt Road");
        ActivityController<MainPlayerActivity> controller = Robolectric.buildActivity(MainPlayerActivity.class, play).setup();
        ExoPlayer player = PlaybackHost.player(controller.get());
        // The position must pass 1 s before the pause toggles start.
        PlaybackHost.runUntil(() -> player.getCurrentPosition() > 1000);

        // Each pause stops the seek bar's updater: nothing stays queued on the player's handler.
        for (int i = 0; i < 5; i++) {
            // Five toggles starting from playing leave the player paused, each followed by 1 s of
            // looper time.
            controller.get().findViewById(R.id.imageButton).performClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // A further 6 s would let any repeating seek bar update run again if it were still
        // scheduled.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The activity's private handler is read by reflection to check that its queue is empty.
        Field updater = MainPlayerActivity.class.getDeclaredField("handler");
        updater.setAccessible(true);
        assertFalse(((Handler) updater.get(controller.get())).hasMessagesOrCallbacks());

        // Forward past 10 s: resume and recreation keep the place; the episodes list and portrait each go back 10 s.
        controller.get().findViewById(R.id.exo_ffwd_1).performClick();
        long place = player.getCurrentPosition();
        // A full pause, stop, start and resume may move the position by at most 500 ms.
        controller.pause().stop().start().resume();
        assertEquals(place, player.getCurrentPosition(), 500);
        // recreate() replaces the activity, so the player is fetched again from the new instance.
        controller.recreate();
        MainPlayerActivity screen = controller.get();
        ExoPlayer again = PlaybackHost.player(screen);
        assertEquals(place, again.getCurrentPosition(), 500);

        // Opening the episodes overlay goes back 10 s from place.
        screen.findViewById(R.id.episodes).performClick();
        assertEquals(place - 10_000, again.getCurrentPosition(), 500);
        // Forward 10 s returns to place; then a landscape change and the rotation button together
        // go back 10 s again.
        screen.findViewById(R.id.exo_ffwd_1).performClick();
        Configuration land = new Configuration(screen.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        screen.findViewById(R.id.screen_rotation).performClick();
        assertEquals(place - 10_000, again.getCurrentPosition(), 500);

        // Back from picture-in-picture it is this same player, not a second one without a link.
        controller.userLeaving();
        screen.onPictureInPictureModeChanged(false, land);
        assertTrue((shadowOf(screen).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
    }
}
