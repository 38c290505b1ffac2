/*
 * Runs a full-screen Media3 ExoPlayer for one video, either a network URI treated as HLS or a
 * downloaded item looked up through the download tracker. onCreate reads the intent extras and any
 * saved state, then calls initview, which inflates the layout, builds the player with a
 * small-buffer load control, wires every control and gesture listener, and itself calls
 * initializePlayer and startPlayer; onCreate then calls both again. The on-screen controls cover
 * play/pause, 10-second skips, seek-bar dragging, speed, aspect cycling, pinch zoom, locking, and
 * vertical swipes that change volume or brightness. Two episode panels are filled from a series
 * request whose slug comes from the names field. Lifecycle callbacks pause playback, save
 * position, brightness and track parameters, enter picture-in-picture when the user leaves, and
 * release the player and wake lock on destroy.
 */
package com.talrilix.app;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Rational;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talrilix.app.Activity.TrackSelection;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.Series.EpisodesSet;
import com.talrilix.app.POJO2.Series.Root;
import com.talrilix.app.download.TrackSelectionDialog;
import com.talrilix.app.utils.DownloadTracker;
import com.talrilix.app.utils.DownloadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPlayerActivity extends AppCompatActivity implements TrackSelection.GetReso,  TrackSelectionDialog.TrackSelectionListener, DialogInterface.OnDismissListener {

    /**
     * Posts and cancels hiderunnable, which hides the controls 4000 ms after a tap, an aspect
     * change or an unlock; hiderunnable is removed before each new post so only one hide is
     * pending.
     */
    private Handler hidehandler;
    /**
     * True while the top bar and controls are shown. showSystemUI sets it, hideSystemUI clears it,
     * and the single-tap branch in the touch listener reads it to decide whether to show or hide.
     */
    private boolean isshow;
    private TextView videotitle, seriesName, extraInfoText;
    private ImageView backarrow;
    private ImageView playpausebutton;
    private ImageView rewind10Sec, forward10Sec, setting;
    /**
     * Built in initview. Nearly every listener and lifecycle method dereferences it, so those
     * paths depend on initview having completed.
     */
    private ExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * Carries the self-reposting seek-bar refresh runnable and the 5000 ms hide that startPlayer
     * posts.
     */
    private Handler handler;
    private PlayerView playerView;
    /**
     * Comes from the saved bundle or from fresh defaults in onCreate, is applied to the player in
     * initview, and is read back from the player before being saved.
     */
    private DefaultTrackSelector.Parameters trackSelectionParameters;
    /**
     * Filled from the "pos" extra or from saved state and written back in onSaveInstanceState.
     * Apart from that it is only logged.
     */
    private int currentitem;
    /**
     * Start position in milliseconds passed to setMediaItem/setMediaSource. It stays 0 unless a
     * saved state supplied "currentitemseek".
     */
    private long currentitemseek;
    /**
     * Running pinch-zoom scale. The aspect button reapplies it when the cycle reaches ZOOM (index
     * 2), and the other modes reset the view scale to 1.
     */
    private float scaleFactor = 1f;
    /**
     * Window brightness restored from saved state. -1 means no saved value, so initview applies it
     * only when it is 0 or more.
     */
    private float savebright = -1;
    /**
     * 0 until the first mostly-vertical move of a touch switches the gesture to volume/brightness
     * mode (1). Every ACTION_DOWN resets it, so each new touch chooses its mode again.
     */
    private int selected = 0;

    /**
     * lastx is the horizontal reference for dx. downy is replaced on every move, so dy measures
     * only the step since the previous event, not the distance from the press.
     */
    private float lastx, downy;
    /**
     * Reset to true on each press. When a vertical swipe is chosen, first becomes false, so later
     * move events with no position change still reach the volume/brightness code.
     */
    private boolean first = true, second = true, third = true;
    /**
     * While true, ACTION_DOWN and ACTION_MOVE handling is skipped. A second pointer going down
     * clears it, and so does the next single-pointer ACTION_UP.
     */
    private boolean isscalegesture;
    /**
     * Press y minus the widthmeasure dimension, kept fixed for the whole gesture. Because of this
     * the swipe formula measures travel from the original press even though downy moves.
     */
    private float endheight;
    /**
     * endheight minus the press y, which is the negative of the widthmeasure dimension. It is the
     * denominator that turns pixels of vertical travel into progress steps.
     */
    private float diffheight;
    /**
     * Volume level captured at the press. Each move sets the volume to this value plus the
     * travel-based offset, rather than adding onto the previous move's result.
     */
    private int currentprogress;
    /**
     * Brightness-bar level captured at the press; it is the base for the brightness offset in the
     * same way currentprogress is for volume.
     */
    private int currentbrightprogress;
    /**
     * Seek bar in milliseconds. Its max becomes the media duration when playback starts, and the
     * refresh runnable writes the current position into it once a second.
     */
    private SeekBar dragseek;
    /**
     * While true, the refresh runnable leaves dragseek alone, and the next ACTION_UP resumes
     * playback. Every ACTION_DOWN resets it to false.
     */
    private boolean isdonebyus;
    /**
     * Seek-bar progress at the start of a drag. During the drag, seekdelay shows the offset from
     * this point.
     */
    private int ontouchpos;
    private TextView aspecttext;
    /**
     * Count of aspect-button taps, starting at 0 (FILL). It is only ever used modulo 5.
     */
    private int resizemode = 0;

    /**
     * Speed seek-bar position. Speed is progress / 10 + 0.5, so the default 5 gives 1.0x, 0 gives
     * 0.5x and 15 gives 2.0x.
     */
    private int playbackspeed = 5;
    /**
     * Touch x and seek-bar progress recorded at each ACTION_DOWN.
     */
    private float trackx;
    private int currentseek;
    /**
     * While true, pinch zoom is not fed events, move events return early, back presses are
     * ignored, and a tap only flashes the unlock button.
     */
    private boolean islock;
    /**
     * Time of the press. An ACTION_UP within 1000 ms at the exact press coordinates counts as a
     * tap.
     */
    private long lasttime;
    /**
     * Exact press coordinates compared on release for tap detection. Any movement at all turns the
     * release into the swipe path.
     */
    private float putx, puty;
    private ImageView screenRotation;
    /**
     * onCreate overwrites this with the "link" extra, which is null when the intent has no such
     * extra.
     */
    String url = "http://devimages.apple.com/samplecode/adDemo/ad.m3u8";
    /**
     * Only the exact string "true" selects the offline path. Objects.equals makes a missing extra
     * (null) fall through to streaming.
     */
    String downloadvalue;
    String next;
    /**
     * Shown as the video title and turned into the series slug: lowercased with spaces replaced by
     * hyphens, so "My Show" becomes "my-show".
     */
    String names;
    private String extraInfos;
    String url1 = "https://storage.example/content/video.mp4";
    private String name = "";
    private boolean screenOri = false;
    private ImageView next22;
    /**
     * onPause pauses the player unless this is true.
     */
    private boolean isplaybackground;
    private boolean isShowingTrackSelectionDialog;
    /**
     * Speed bar, aspect labels, icons and resize modes below are indexed together; aspectmode,
     * aspectIcons and aspectresize must keep the same length (5) and the same order, because every
     * lookup uses resizemode % 5.
     */
    private int lastprogress;
    private PictureInPictureParams.Builder pBuilder;
    private final String[] aspectmode = {"FILL", "FIT", "ZOOM", "FIXED HEIGHT", "FIXED WIDTH"};
    private final int[] aspectIcons = {R.drawable.ic_baseline_crop_3_2_24, R.drawable.ic_zoom_stretch,
            R.drawable.ic_crop_white_24dp, R.drawable.ic_zoom_inside, R.drawable.ic_zoom_original};
    // The resize mode each label names; the modes' own numbers run FIT, FIXED_WIDTH, FIXED_HEIGHT, FILL, ZOOM.
    private final int[] aspectresize = {AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_FIT,
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH};
    /**
     * Bundle key under which the track selection parameters are saved and restored.
     */
    private static final String KEY_TRACK_SELECTION_PARAMETERS = "track_selection_parameters";
    /**
     * Passed to setBufferDurationsMs as min 2000, max 5000, start 1500 and resume-after-rebuffer
     * 2000 ms. DefaultLoadControl rejects a start or resume buffer above the minimum, or a minimum
     * above the maximum; 1500 and 2000 are at most 2000, which is at most 5000.
     */
    public static final int MAX_BUFFER_DURATION = 5000;
    public static final int MIN_PLAYBACK_RESUME_BUFFER = 2000;
    public static final int MIN_PLAYBACK_START_BUFFER = 1500;
    public static final int MIN_BUFFER_DURATION = 2000;




    /**
     * Reads the launch data, restores saved state, builds the UI and player, starts playback and
     * wires the rotation button, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All of setup sits in one try. An exception stops it part way, and the activity stays
        // open with whatever had been built by then.
        try {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // Bright-screen wake lock taken with no timeout, so the screen stays on until
            // onDestroy releases it.
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
            mWakeLock.acquire();
            Log.d("Player oncreate", "oncreate");

            // Extras are read before initview because initializePlayer uses url, names, name and
            // extraInfos. "link" is the stream or download URI. The "kksss" extra becomes names,
            // used for the title and the series lookup.
            url = getIntent().getStringExtra("link");
            name = getIntent().getStringExtra("name");
            downloadvalue = getIntent().getStringExtra("downloadvalue");
            next = getIntent().getStringExtra("next");
            names = getIntent().getStringExtra("kksss");
            extraInfos = getIntent().getStringExtra("extraInfo");
            Log.d("PlayerPATH :", "App :"+url+":"+name+" : "+extraInfos);

            // Must run before initview(), which calls initializePlayer and uses downloadTracker on
            // the offline path. The tracker is created only for downloaded playback.
            if (Objects.equals(downloadvalue, "true")){
                downloadTracker = DownloadUtil.getDownloadTracker(this);
            }
            // Zoom starts unscaled on every creation.
            scaleFactor = 1.0f;

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The "pos" extra is the default for currentitem; a saved state read just below
                // replaces it.
                currentitem = extras.getInt("pos", 0);
                Gson gson = new Gson();
            }


            // Saved state supplies the seek position and brightness. It has to be read before
            // initview, which applies savebright and calls initializePlayer with currentitemseek.
            if (savedInstanceState != null) {
                currentitem = savedInstanceState.getInt("currentitem", 0);
                currentitemseek = savedInstanceState.getLong("currentitemseek", 0);
                savebright = savedInstanceState.getFloat("windowbright", -1);
            }
            // On API 28 and above, video can extend into the display cutout on the short edges.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                getWindow().getAttributes().layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            // Restoring the parameters keeps the user's track choices across recreation. This must
            // happen before initview, which hands them to the player.
            if (savedInstanceState != null) {
                trackSelectionParameters = DefaultTrackSelector.Parameters.fromBundle(
                        savedInstanceState.getBundle(KEY_TRACK_SELECTION_PARAMETERS));
            } else {
                trackSelectionParameters = new DefaultTrackSelector.ParametersBuilder( this).build();
            }

            initview();
            // initview has already run initializePlayer and startPlayer. These repeat them, so the
            // source is prepared again at currentitemseek and a second 5000 ms hide is posted.
            initializePlayer();
            startPlayer();

            // Toggles between landscape with a full-screen container and portrait with a 500 px
            // container plus an episodes grid.
            screenRotation = findViewById(R.id.screen_rotation);
            screenRotation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Portrait: request landscape, hide the relative2 panel, and size the test
                    // container to the display's width and height as read at the moment of the
                    // click.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                        RelativeLayout relativeLayout = findViewById(R.id.test);

                        RelativeLayout relativeLayout2 = findViewById(R.id.relative2);
                        relativeLayout2.setVisibility(View.GONE);

                        Display display = getWindowManager().getDefaultDisplay();
                        int width = display.getWidth();  // deprecated
                        int height = display.getHeight();  // deprecated

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                        relativeLayout.setLayoutParams(params);

                    } else {

                        // Landscape: request portrait, shrink the container to 500 px high, and
                        // for streamed content show relative2 and load its grid.
                        screenOri = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        RelativeLayout relativeLayout = findViewById(R.id.test);
                        int width = getWindowManager().getDefaultDisplay().getWidth();
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, 500);
                        relativeLayout.setLayoutParams(params);
                        ImageView episodes= findViewById(R.id.episodes);

                        RelativeLayout relativeLayout2 = findViewById(R.id.relative2);
                        try {

                            // Downloaded content has no series lookup, so only the episodes button
                            // is hidden.
                            if (Objects.equals(downloadvalue, "true")) {
                                Log.d("TAG", "initializePlayer downloadvalue: " + downloadvalue);
                                episodes.setVisibility(View.GONE);
                            } else {
                                //userInfo  token
                                relativeLayout2.setVisibility(View.VISIBLE);

                                // The token comes from the "UserInfo" preferences. When it is
                                // absent, the Authorization header is "Token " followed by
                                // nothing.
                                SharedPreferences preferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
                                String token = preferences.getString("token", "");

                                Log.d("TAG", "Token series present: " + !token.isEmpty());
                                Map<String, String> headerMap = new HashMap<>();
                                headerMap.put("Accept", "*/*");
                                headerMap.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
                                headerMap.put("Authorization", "Token " + token);

                                Log.d("TAG", "onClick names: " + names);
                                // The request runs asynchronously; the result fills the two-column
                                // grid through adp2.
                                Webservice3.getClient3().GetSeries(names.toLowerCase(Locale.ROOT).replace(" ", "-"), headerMap).enqueue(new Callback<Root>() {
                                    @Override
                                    public void onResponse(Call<Root> call, Response<Root> response) {
                                        // Retrofit gives a null body for unsuccessful responses,
                                        // so any server error status ends up in this toast branch.
                                        if (response.body() == null) {
                                            Toast.makeText(MainPlayerActivity.this.getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                                        } else {
                                            adp2(response.body().result.episodes_set);
                                        }
                                    }
                                    @Override
                                    public void onFailure(Call<Root> call, Throwable t) {
                                        Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                                    }
                                });
                                // Then skips back 10 seconds, clamped at zero, and syncs the seek
                                // bar and both time labels, as the rewind button does.
                                try {
                                    // player controls
                                    TextView seektime = findViewById(R.id.seektime);
                                    TextView seekdelay = findViewById(R.id.seekdelay);
                                    // set rewind button
                                    rotateImage(rewind10Sec);
                                    int pos = (int) player.getCurrentPosition();
                                    Log.d("Player ", "rewind10Sec before ->" + pos);
                                    int position = 0;
                                    // For example 25000 ms becomes 15000 ms, and anything at or
                                    // below 10000 ms becomes 0.
                                    if (pos > 10000) {
                                        position = pos - 10_000;
                                    }

                                    Log.d("Player ", "rewind10Sec after->" + position);
                                    player.seekTo(position);
                                    dragseek.setProgress(position);
                                    seektime.setText(milltominute(dragseek.getProgress()));
                                    seekdelay.setText("[" + milltominute(position) + "]");

                                    //End player controls
                                } catch (Exception | Error error) {
                                    error.printStackTrace();
                                }
                            }
                        } catch (Exception | Error error) {
                            error.printStackTrace();
                        }
                    }
                }

            });
        }catch (Exception | Error error){
            error.printStackTrace();
        }
    }

    /**
     * Leaves the player unless the screen is locked.
     */
    @Override
    public void onBackPressed() {

        try {
            // While locked, a back press does nothing.
            if (!islock) {
                // From landscape, asks for sensor portrait before finishing, so the screen
                // returning to it does not stay landscape.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
                player.pause();
                finish();
            }
        }catch (Exception | Error error){
            error.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Saves track parameters, currentitem, window brightness and, when a player exists, the
        // playback position for onCreate to read back.
        try {

            super.onSaveInstanceState(outState);
            // Pulls the player's current parameters first, so choices made in the track dialog are
            // the ones saved.
            updateTrackSelectorParameters();
            outState.putBundle(KEY_TRACK_SELECTION_PARAMETERS, trackSelectionParameters.toBundle());
            outState.putInt("currentitem", currentitem);
            // A screenBrightness of -1 (follow the system) is saved as-is. On restore, initview
            // skips it because it is below 0.
            outState.putFloat("windowbright", getWindow().getAttributes().screenBrightness);

            // Without a player no position is saved, and onCreate then falls back to 0.
            if (player != null) {
                outState.putLong("currentitemseek", player.getCurrentPosition());
            }
        }catch (Exception | Error error){
            error.printStackTrace();
        }

    }


    /**
     * Inflates the layout and builds the player, then attaches every control, gesture and
     * lifecycle-independent listener before preparing and starting playback.
     */
    public void initview() {
        try {

            // Must come before any findViewById below, since each lookup searches this layout.
            setContentView(R.layout.main_player_activity);

            // Makes the status and navigation bars transparent and lays content out behind them.
            showHide();
            trackSelector = new DefaultTrackSelector(this);

            backarrow = findViewById(R.id.backarrow);
            backarrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    player.pause();
                    onBackPressed();
                }
            });

            // Reapplies the brightness saved before recreation. The default -1 leaves the window
            // following the system setting.
            if (savebright >= 0.0f) {
                WindowManager.LayoutParams layout = getWindow().getAttributes();
                layout.screenBrightness = savebright;
                getWindow().setAttributes(layout);
            }

            View speedview = findViewById(R.id.speedview);
            isshow = false;
            hidehandler = new Handler();

            videotitle = findViewById(R.id.videotitle);
            seriesName = findViewById(R.id.seriesname);
            extraInfoText = findViewById(R.id.extraInfo);

            LinearLayout unlockbtn = findViewById(R.id.llLockLayout);
            dragseek = findViewById(R.id.dragseek);
            playpausebutton = findViewById(R.id.imageButton);
            rewind10Sec = findViewById(R.id.exo_rew_1);
            forward10Sec = findViewById(R.id.exo_ffwd_1);
            setting = findViewById(R.id.exo_track_selection_view);
            TextView currentprogresslbl = findViewById(R.id.currentprogress);
            TextView endprogresslbl = findViewById(R.id.endprogress);
            View bottom = findViewById(R.id.bottom);
            View speeder = findViewById(R.id.speeder);
            View touchview = findViewById(R.id.toucher);
            View seeklay = findViewById(R.id.seeklay);
            TextView seektime = findViewById(R.id.seektime);
            TextView seekdelay = findViewById(R.id.seekdelay);
            ImageView aspectbtn = findViewById(R.id.aspectbtn);


            handler = new Handler();

            trackSelector = new DefaultTrackSelector( this);

            // Uses 16-byte individual allocations that are trimmed on reset. Time thresholds take
            // priority over the byte target, so buffering is governed by the 2000–5000 ms
            // durations.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                    .setAllocator(new DefaultAllocator(true, 16))
                    .setBufferDurationsMs(MIN_BUFFER_DURATION,
                            MAX_BUFFER_DURATION,
                            MIN_PLAYBACK_START_BUFFER,
                            MIN_PLAYBACK_RESUME_BUFFER)
                    .setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES)
                    .setPrioritizeTimeOverSizeThresholds(true).build();

            // An initial estimate of Integer.MAX_VALUE makes adaptive selection start on the
            // highest-bitrate track until real measurements arrive.
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(this)
                    .setInitialBitrateEstimate(Integer.MAX_VALUE)
                    .build();

            AdaptiveTrackSelection.Factory trackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();

            // The player is built with this adaptive selector; the trackSelector field holds a
            // different instance.
            DefaultTrackSelector adaptiveTrackSelector = new DefaultTrackSelector(this, trackSelectionFactory);

            player = new ExoPlayer.Builder(this)
                    .setTrackSelector(adaptiveTrackSelector)
                    .setBandwidthMeter(defaultBandwidthMeter)
                    .setLoadControl(loadControl)
                    .build();

            // Applies the restored or default parameters before any media is set.
            player.setTrackSelectionParameters(trackSelectionParameters);

            playerView = findViewById(R.id.player);

            playerView.setPlayer(player);

            // Toggles on the player's current playing state; onIsPlayingChanged then swaps the
            // icon.
            playpausebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (player.isPlaying()) {
                        player.pause();
                    }else{
                        player.play();
                    }
                }
            });

            forward10Sec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        rotateImage(forward10Sec);
                        int pos = (int) player.getCurrentPosition();
                        Log.d("Player ", "forward10Sec bef->" + pos);
                        // No upper clamp is applied, so 25000 ms seeks to 35000 ms whatever the
                        // duration is.
                        int position = pos + 10_000;
                        Log.d("Player ", "forward10Sec aft->" + position);
                        player.seekTo(position);
                        dragseek.setProgress(position);
                        seektime.setText(milltominute(dragseek.getProgress()));
                        seekdelay.setText("[" + milltominute(position) + "]");
                    }catch (Exception | Error error){
                        error.printStackTrace();
                    }
                }
            });

            rewind10Sec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        rotateImage(rewind10Sec);
                        int pos = (int) player.getCurrentPosition();
                        Log.d("Player ", "rewind10Sec before ->" + pos);
                        int position = 0;
                        if (pos > 10000) {
                            position = pos - 10_000;
                        }
                        Log.d("Player ", "rewind10Sec after->" + position);
                        player.seekTo(position);
                        dragseek.setProgress(position);
                        seektime.setText(milltominute(dragseek.getProgress()));
                        seekdelay.setText("[" + milltominute(position) + "]");


                    }catch (Exception | Error error){
                        error.printStackTrace();
                    }
                }
            });

            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the track dialog for this player. The user's choice comes back through
                    // onTracksSelected.
                    TrackSelectionDialog trackSelectionDialog = TrackSelectionDialog.createForPlayer(player,MainPlayerActivity.this);
                    trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
                }
            });

            // Copies the player position into the seek bar and reposts itself every 1000 ms.
            // Playback starting posts it, pausing removes it, and a null player stops the chain.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if(player==null){
                        return;
                    }
                    if (!isdonebyus) {
                        dragseek.setProgress((int) player.getCurrentPosition());
                    }
                    handler.postDelayed(this, 1000);
                }
            };

            // Hides only while playing, so a paused video keeps its controls on screen.
            Runnable hiderunnable =new Runnable() {
                @Override
                public void run() {
                    if(player==null){
                        return;
                    }
                    if (player.isPlaying()) {
                        hideSystemUI();
                        bottom.setVisibility(View.GONE);
                        speeder.setVisibility(View.GONE);
                    }
                }
            };

            // Index 0 shows the FILL icon before the first tap.
            aspectbtn.setImageResource(aspectIcons[resizemode % 5]);


            aspecttext = findViewById(R.id.aspecttext);
            aspectbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // resizemode only grows. Taking % 5 keeps every lookup within the five
                    // entries, and the same index selects the label, the icon and, through
                    // aspectresize, the mode passed to setResizeMode.
                    ++resizemode;
                    aspecttext.setVisibility(View.VISIBLE);
                    //0->fill,2->zoom
                    if (resizemode % 5 != 2) {
                        playerView.setScaleX(1);
                        playerView.setScaleY(1);
                    } else {
                        playerView.setScaleX(scaleFactor);
                        playerView.setScaleY(scaleFactor);
                    }

                    aspecttext.setText(aspectmode[resizemode % 5]);
                    aspectbtn.setImageResource(aspectIcons[resizemode % 5]);
                    playerView.setResizeMode(aspectresize[resizemode % 5]);
                    // The mode label flashes for 300 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            aspecttext.setVisibility(View.GONE);
                        }
                    }, 300);

                    // Restarts the 4000 ms auto-hide, so the controls stay up for 4 s after the
                    // latest aspect change.
                    hidehandler.removeCallbacks(hiderunnable);
                    hidehandler.postDelayed(hiderunnable, 4000);
                }
            });

            // Drives the play/pause icon, duration label, seek-bar range, refresh runnable and
            // overlay visibility from playing-state changes. The end-of-media panel is opened from
            // playback-state changes.
            player.addListener(new Player.Listener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    // Duration is only set here, once playback is running. The int cast covers
                    // lengths up to Integer.MAX_VALUE ms.
                    if (isPlaying) {
                        playpausebutton.setImageResource(R.drawable.ic_baseline_pause_24);
                        endprogresslbl.setText(milltominute(player.getDuration()));
                        dragseek.setMax((int) player.getDuration());
                        // Delay 0 starts the once-a-second seek-bar refresh right away.
                        handler.postDelayed(runnable, 0);
                        ConstraintLayout brightcontainer =findViewById(R.id.brightcontainer);
                        ConstraintLayout volumecontainer =findViewById(R.id.volumecontainer);
                        brightcontainer.setVisibility(View.GONE );
                        volumecontainer.setVisibility(View.GONE );
                    } else {
                        ConstraintLayout brightcontainer =findViewById(R.id.brightcontainer);
                        ConstraintLayout volumecontainer =findViewById(R.id.volumecontainer);
                        brightcontainer.setVisibility(View.VISIBLE );
                        volumecontainer.setVisibility(View.VISIBLE );
                        playpausebutton.setImageResource(R.drawable.baseline_play_arrow_24);
                        handler.removeCallbacks(runnable);
                    }
                }
                @Override
                public void onPlaybackStateChanged(int state) {
                    // At the end of the media, open the relative1 panel and fill its horizontal
                    // list through adp from the series request.
                    if (state == Player.STATE_ENDED) {

                        Log.d("PlayerEnded", "end");

                        RelativeLayout relativeLayout = findViewById(R.id.relative1);

                        try {
                            relativeLayout.setVisibility(View.VISIBLE);

                            //userInfo  token

                            SharedPreferences preferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
                            String token = preferences.getString("token", "");

                            Log.d("TAG", "Token series present: " + !token.isEmpty());
                            Map<String, String> headerMap = new HashMap<>();
                            headerMap.put("Accept", "*/*");
                            headerMap.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
                            headerMap.put("Authorization", "Token " + token);

                            Webservice3.getClient3().GetSeries(names.toLowerCase(Locale.ROOT).replace(" ", "-"), headerMap).enqueue(new Callback<Root>() {

                                @Override
                                public void onResponse(Call<Root> call, Response<Root> response) {
                                    if (response.body() == null) {
                                        Toast.makeText(MainPlayerActivity.this.getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                                    } else {
                                        adp(response.body().result.episodes_set);
                                    }
                                }

                                @Override
                                public void onFailure(Call<Root> call, Throwable t) {
                                    Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                                }
                            });
                        } catch (Exception | Error error) {
                            error.printStackTrace();
                        }

                        ImageView cancelepi = findViewById(R.id.cancelepi);
                        try {
                            // Each end of playback replaces this listener. Dismissing the panel
                            // hides it and calls play, which restarts playback.
                            cancelepi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    relativeLayout.setVisibility(View.GONE);
                                    player.play();
                                }
                            });
                        } catch (Exception | Error error) {
                            error.printStackTrace();
                        }
                    }
                }
            });
            // Seeks snap to the nearest sync frame, so they are faster but can land a little away
            // from the requested millisecond.
            player.setSeekParameters(SeekParameters.CLOSEST_SYNC);

            dragseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Only user drags seek the player. The refresh runnable's programmatic
                    // setProgress updates just the current-time label, otherwise every tick would
                    // cause a seek.
                    if (fromUser) {
                        player.seekTo(progress);
                        seektime.setText(milltominute(progress));

                        // Offset from where the drag began. For example, from 60000 to 45000 ms it
                        // shows "[-00:15]".
                        seekdelay.setText("[" + milltominute(progress - ontouchpos) + "]");
                    }
                    currentprogresslbl.setText(milltominute(progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Playback pauses for the drag, and the release calls play whether or not it
                    // was playing before.
                    ontouchpos = seekBar.getProgress();
                    seeklay.setVisibility(View.VISIBLE);
                    player.pause();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    seeklay.setVisibility(View.GONE);
                    player.play();
                }
            });

            AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE) ;

            SoundView volumeview= findViewById(R.id.volumeview);
            TextView volumetext= findViewById(R.id.progresstext);
            ImageView volumesoundicon= findViewById(R.id.volumeicon);
            View mainvolview= findViewById(R.id.volumecontainer);

            SoundView brightview=findViewById(R.id.brightview);

            TextView brighttext= findViewById(R.id.brightprogresstext);
            View mainbrightview= findViewById(R.id.brightcontainer);

            // Mirrors brightness-bar changes into the text label.
            brightview.setOnsoundProgressChangeListner(new SoundProgressChangeListner() {
                @Override
                public void onchange(int newProgress) {
                    brighttext.setText("" + newProgress);
                }
            });

            volumeview.setOnsoundProgressChangeListner(new SoundProgressChangeListner() {
                @Override
                public void onchange(int newProgress) {
                    Log.d("Playerchange",""+newProgress);
                    volumetext.setText(""+newProgress);
                    // Level 0 shows the muted icon; any other level shows the volume icon.
                    if (newProgress==0){
                        volumesoundicon.setImageResource(R.drawable.ic_baseline_volume_off_24);
                    }
                    else{
                        volumesoundicon.setImageResource(R.drawable.ic_baseline_volume_up_24);
                    }
                }
            });

            // Pinch zoom. The touch listener feeds it events only while unlocked.
            ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector( this, new MyOnScaleGestureListener());

            touchview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    Log.d("Playerpointer",event.getPointerCount()+","+event.getAction());
                    if(!islock){
                        scaleGestureDetector.onTouchEvent(event);
                    }


                    // A second pointer going down clears isscalegesture, so the next
                    // single-pointer release goes through the normal tap/swipe handling.
                    if (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN && event.getPointerCount() == 2) {
                        isscalegesture = false;
                    }

                    // Press: record the start position, time and levels and reset all per-gesture
                    // flags.
                    if ((event.getAction() == MotionEvent.ACTION_DOWN) && (!isscalegesture)) {
                        lastx = event.getX();
                        downy = event.getY();
                        putx = event.getX();
                        puty=event.getY();
                        lasttime=  System.currentTimeMillis();
                        // With d the widthmeasure dimension, endheight is press y − d and
                        // diffheight is −d.
                        endheight = downy - getResources().getDimensionPixelSize(R.dimen.widthmeasure);
                        diffheight = endheight - downy;
                        currentprogress = volumeview.getProgress();
                        currentbrightprogress = brightview.getProgress();
                        first = true;
                        second = true;
                        third = true;
                        selected = 0;
                        isdonebyus = false;
                        trackx = event.getX();
                        currentseek = dragseek.getProgress();
                        Log.d("Playerwidth",""+touchview.getWidth());
                    } else if ((event.getAction() == MotionEvent.ACTION_MOVE) && (!isscalegesture)) {

                        if(islock){
                            return false;
                        }

                        Log.d("Playermyrb","x="+lastx+"y="+downy);
                        Log.d("Playermyrb","x="+event.getX()+"y="+event.getY()+","+event.getAction());

                        float dx = event.getX() - lastx;
                        float dy = event.getY() - downy;

                        // Skips the very first move if it has no displacement. After a vertical
                        // mode is chosen (first is false), every move is handled.
                        if (!first || (Math.abs(dx) != 0 || Math.abs(dy) != 0)) {
                            // vertical change: right half adjusts volume, left half brightness
                            if ((second && Math.abs(dx) < Math.abs(dy)) || (selected == 1)) {
                                // Volume or brightness is chosen once per gesture, by which half
                                // of the view the first vertical move happens in.
                                if (selected == 0) {
                                    selected = 1;

                                    first = false;
                                    second = true;
                                    third = false;

                                    if (event.getX() > (view.getWidth() / 2f)) {
                                        mainvolview.setVisibility(View.VISIBLE);
                                        mainbrightview.setVisibility(View.INVISIBLE);
                                    } else {
                                        mainbrightview.setVisibility(View.VISIBLE);
                                        mainvolview.setVisibility(View.INVISIBLE);
                                    }

                                }
                                // This works out to finalprog = max × (press y − current y) ÷ d.
                                // For example, with max 15, d = 300 px and a 100 px upward slide,
                                // finalprog is 5; sliding down gives a negative offset.
                                float progress = ((endheight - event.getY()) * volumeview.getMaxprogess()) / (diffheight);
                                Log.d("Playerprogress",""+(volumeview.getMaxprogess() - progress));
                                int finalprog= (int) (volumeview.getMaxprogess() - progress);
                                if (mainvolview.getVisibility() == View.VISIBLE) {
                                    int updateprogress = currentprogress + finalprog;
                                    //change volume
                                    if (updateprogress > volumeview.getMaxprogess()) {
                                        volumeview.setProgress(volumeview.getMaxprogess());

                                    }else if (updateprogress < 0) {
                                        volumeview.setProgress(0);
                                    } else {
                                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, updateprogress, 0);
                                        volumeview.setProgress(updateprogress);
                                    }
                                } else {


                                    int updateprogress = (currentbrightprogress + finalprog);
                                    if (updateprogress > brightview.getMaxprogess()) {
                                        brightview.setProgress(brightview.getMaxprogess());
                                    }  else if (updateprogress < 0) {
                                        brightview.setProgress(0);
                                    } else {
                                        WindowManager.LayoutParams layout = getWindow().getAttributes();
                                        // Window brightness is progress / 16. Progress 8 gives
                                        // 0.5, and the bar's maximum, taken from the volume
                                        // maximum, sets the brightest value reachable.
                                        layout.screenBrightness = (float) updateprogress / 16f;
                                        getWindow().setAttributes(layout);

                                        brightview.setProgress(updateprogress);
                                    }

                                }

                                Log.d("Playerscroll", "vertical");
                            } else {
                                // A mostly-horizontal move before any mode is chosen just moves
                                // the horizontal reference.
                                lastx = event.getX();
                            }
                        }
                        // Updating downy makes the next dy a per-event step. That step is what the
                        // mode choice compares against dx.
                        downy = event.getY();
                    } else if (event.getPointerCount() == 1 && (event.getAction() == MotionEvent.ACTION_UP)) {

                        // Release of a single pointer. A finished pinch only clears its flag and
                        // does nothing else.
                        if (isscalegesture) {
                            isscalegesture = false;
                        } else {


                            seeklay.setVisibility(View.GONE);

                            // Resumes playback if a gesture had marked the seek as its own.
                            if (isdonebyus) {
                                player.play();
                            }
                            isdonebyus = false;
                            // Locked: a tap flashes the unlock button for 2000 ms, and only if it
                            // is not already showing.
                            if (islock){
                                if(unlockbtn.getVisibility() == View.GONE){
                                    unlockbtn.setVisibility(View.VISIBLE);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            unlockbtn.setVisibility(View.GONE);
                                        }
                                    }, 2000);
                                }
                            }else{

                                // A tap needs the exact press coordinates and at most 1000 ms. It
                                // toggles the overlay and, when showing it, queues the 4000 ms
                                // hide.
                                if(( event.getX() == putx) && (event.getY()==puty) && ((System.currentTimeMillis()-lasttime)<=1000))
                                {
                                    speedview.setVisibility(View.GONE);
                                    if(isshow) {
                                        hideSystemUI();

                                        bottom.setVisibility(View.GONE);
                                        speeder.setVisibility(View.GONE);
                                    }else{
                                        showSystemUI();
                                        playpausebutton.setVisibility(View.VISIBLE);
                                        bottom.setVisibility(View.VISIBLE);
                                        speeder.setVisibility(View.VISIBLE);
                                        hidehandler.postDelayed(hiderunnable,4000);

                                    }
                                }
                                else{
                                    // Any other release, such as the end of a swipe, hides the
                                    // overlays 300 ms later and leaves the play/pause button
                                    // visible.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideSystemUI();
                                            mainvolview.setVisibility(View.INVISIBLE);
                                            mainbrightview.setVisibility(View.INVISIBLE);
                                            bottom.setVisibility(View.GONE);
                                            speeder.setVisibility(View.GONE);
                                            playpausebutton.setVisibility(View.VISIBLE);
                                        }
                                    }, 300);
                                }

                            }

                        }

                    }
                    // Returning false does not consume the event, so the view's own touch handling
                    // still runs.
                    return false;
                }
            });


            // Locking hides all controls and shows the unlock button for 2000 ms. From then on the
            // touch listener only flashes it again.
            findViewById(R.id.lockbtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    islock = true;

                    hideSystemUI();
                    bottom.setVisibility(View.GONE);
                    speeder.setVisibility(View.GONE);
                    unlockbtn.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unlockbtn.setVisibility(View.GONE);
                        }
                    }, 2000);
                }
            });

            // Unlocking shows the controls for 4000 ms and then hides them again.
            unlockbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    islock = false;
                    unlockbtn.setVisibility(View.GONE);
                    showSystemUI();
                    bottom.setVisibility(View.VISIBLE);
                    speeder.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideSystemUI();
                            bottom.setVisibility(View.GONE);
                            speeder.setVisibility(View.GONE);
                        }
                    }, 4000);
                }
            });

            // The volume bar's range equals the music stream's maximum, so each bar step is one
            // volume step.
            int maxvol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            volumeview.setMaxprogress(maxvol);
            volumeview.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

            // -1 means the window follows the system brightness. It is treated as 0.5 to get a
            // starting bar position.
            float curBrightnessValue = getWindow().getAttributes().screenBrightness;
            if (curBrightnessValue < 0) {
                curBrightnessValue = (float) 0.5;
            }
            // The initial position scales by 15 while changes apply progress / 16. For example,
            // 0.5 gives position 7, and a swipe to 7 then sets 0.4375.
            int currentbright = (int) (curBrightnessValue*15);

            // Brightness shares the volume bar's maximum, so the same swipe distance covers both
            // ranges.
            brightview.setMaxprogress(volumeview.getMaxprogess());
            brightview.setProgress(currentbright);

            // Needs the player built above and the title views already looked up.
            initializePlayer();


            ImageView speedbtn = findViewById(R.id.speedbtn);
            speedbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    speedview.setVisibility(View.VISIBLE);

                }
            });

            SeekBar speedseekbar = findViewById(R.id.speedseekbar);

            TextView speedtextview = findViewById(R.id.speedtextview);
            speedseekbar.setProgress(playbackspeed);
            speedtextview.setText(((float) playbackspeed / 10f + 0.5f) + "X");
            speedseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    playbackspeed = progress;
                    // For example, progress 10 gives speed 1.5x.
                    PlaybackParameters parameters = new PlaybackParameters((float) playbackspeed / 10f + 0.5f);
                    player.setPlaybackParameters(parameters);
                    speedtextview.setText(((float) playbackspeed / 10f + 0.5f) + "X");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The speed panel closes 3000 ms after the user lets go of the bar.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            speedview.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
            });


            startPlayer();

        }catch (Exception | Error error){
            error.printStackTrace();
        }
    }

    /**
     * Created in onCreate only for downloaded playback. The offline branch below dereferences it.
     */
    private DownloadTracker downloadTracker;
    /**
     * Sets the player's source at currentitemseek, fills the title labels, and wires the episodes
     * and cancel buttons.
     */
    public void initializePlayer() {

        try{
            if (Objects.equals(downloadvalue, "true")) {
                Uri valueuri = Uri.parse(url);

                // Builds the source from the stored download request for this URI and the download
                // data-source factory, so playback reads the downloaded data.
                MediaSource mediaSource = DownloadHelper.createMediaSource(downloadTracker.getDownloadRequest(valueuri), DownloadUtil.getDataSourceFactory(this));

                player.setMediaSource(mediaSource, currentitemseek);
                // resetPosition false keeps the currentitemseek start passed to setMediaSource.
                player.prepare(mediaSource, false, false);

            } else {
                Uri uri = Uri.parse(url);
                Log.d("TAG", "initializePlayer: "+uri);
                MediaItem mediaItem = MediaItem.fromUri(uri);
                player.setMediaItem(mediaItem,currentitemseek);
                // currentitemseek keeps the restored position: onCreate runs this method twice
                // (once through initview), and prepare keeps the position set here.

                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory( this,
                        Util.getUserAgent( this,getString(R.string.app_name)), new DefaultBandwidthMeter.Builder(this).build());
                HlsMediaSource mediaSource =
                        new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                player.prepare(mediaSource, false, false);
            }


        }catch (Exception | Error error){
            error.printStackTrace();
        }
        // Runs even if source setup threw, since it is outside that try. The title shows names and
        // the series label shows name.
        videotitle.setText(names);
        seriesName.setText(name);
        extraInfoText.setText(extraInfos);
        ImageView episodes= findViewById(R.id.episodes);

        RelativeLayout relativeLayout = findViewById(R.id.relative1);

        try {

            // For streamed content, the episodes button opens the relative1 panel, pauses playback
            // and loads the horizontal list through adp.
            if (Objects.equals(downloadvalue, "true")) {
                Log.d("TAG", "initializePlayer downloadvalue: " + downloadvalue);
                episodes.setVisibility(View.GONE);
            } else {
                episodes.setOnClickListener(new View.OnClickListener()

                {
                    @Override
                    public void onClick(View v) {

                        //userInfo  token
                        relativeLayout.setVisibility(View.VISIBLE);
                        player.pause();
                        SharedPreferences preferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
                        String token = preferences.getString("token", "");

                        Log.d("TAG", "Token series present: " + !token.isEmpty());
                        Map<String, String> headerMap = new HashMap<>();
                        headerMap.put("Accept", "*/*");
                        headerMap.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
                        headerMap.put("Authorization", "Token " + token);

                        Log.d("TAG", "onClick names: " + names);
                        Webservice3.getClient3().GetSeries(names.toLowerCase(Locale.ROOT).replace(" ", "-"), headerMap).enqueue(new Callback<Root>() {
                            @Override
                            public void onResponse(Call<Root> call, Response<Root> response) {
                                if (response.body() == null) {
                                    Toast.makeText(MainPlayerActivity.this.getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                                } else {
                                    adp(response.body().result.episodes_set);
                                }
                            }

                            @Override
                            public void onFailure(Call<Root> call, Throwable t) {
                                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                            }
                        });
                        // After sending the request, it also skips back 10 seconds, clamped at
                        // zero, and syncs the seek bar and labels.
                        try {
                            // player controls
                            TextView seektime = findViewById(R.id.seektime);
                            TextView seekdelay = findViewById(R.id.seekdelay);
                            // set rewind button
                            rotateImage(rewind10Sec);
                            int pos = (int) player.getCurrentPosition();
                            Log.d("Player ", "rewind10Sec before ->" + pos);
                            int position = 0;
                            if (pos > 10000) {
                                position = pos - 10_000;
                            }
                            Log.d("Player ", "rewind10Sec after->" + position);
                            player.seekTo(position);
                            dragseek.setProgress(position);
                            seektime.setText(milltominute(dragseek.getProgress()));
                            seekdelay.setText("[" + milltominute(position) + "]");


                            //End player controls
                        } catch (
                                Exception | Error error) {
                            error.printStackTrace();
                        }
                    }
                });
            }

        } catch(
                Exception | Error error)
        {
            error.printStackTrace();
        }

        // Dismissing the episodes panel hides it and resumes playback.
        ImageView cancelepi = findViewById(R.id.cancelepi);

        try {
            cancelepi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    relativeLayout.setVisibility(View.GONE);
                    player.play();
                }
            });
        } catch(
                Exception | Error error)
        {
            error.printStackTrace();
        }
    }


    /**
     * Receives the track dialog's result and applies it directly to the player.
     */
    @Override
    public void onTracksSelected(TrackSelectionParameters parameters) {
        player.setTrackSelectionParameters(parameters);
    }



    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss once there is a whole hour; hours wrap modulo 24.
     * For example, 75000 gives "01:15", 3725000 gives "01:02:05" and -15000 gives "-00:15". It
     * returns "" if formatting throws.
     */
    public String milltominute(long timemill) {
        try {
            String minute = "";
            boolean negative = false;
            // The sign is handled separately so that the modulo arithmetic below always works on a
            // non-negative value.
            if (timemill < 0) {
                timemill = Math.abs(timemill);
                negative = true;
            }
            int second = (int) (timemill / 1000) % 60;
            int min = (int) ((timemill / (1000 * 60)) % 60);
            int hour = (int) ((timemill / (1000 * 60 * 60)) % 24);
            if (hour == 0) {
                minute = String.format("" + "%02d:%02d", min, second);
            } else {
                minute = String.format("" + "%02d:%02d:%02d", hour, min, second);
            }
            if (negative) {
                minute = "-" + minute;
            }

            return minute;
        }catch (Exception | Error error){
            error.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Only pauses through playWhenReady, so the player keeps its source and position for
            // onResume.
            if (!isplaybackground) {
                pausePlayer();
            }

        }catch (Exception | Error error){
            error.printStackTrace();
        }

    }

    /**
     * Returns the distinct file paths of all external videos in MediaStore, in HashSet order
     * rather than query order.
     */
    public ArrayList<String> getAllMedia() {
        try {
            // set to pass to add just unique media

            HashSet<String> videoItemHashSet = new HashSet<>();

            String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME};

            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
            try {
                // For an empty cursor, reading at position -1 throws; for a null cursor,
                // moveToFirst throws. Both are caught here and an empty list is returned.
                cursor.moveToFirst();
                do {
                    String path = (cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));

                    String name[]=path.split("/");
                    videoItemHashSet.add(path);

                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed even when reading throws part way.
                if (cursor != null) {
                    cursor.close();
                }
            }
            return new ArrayList<>(videoItemHashSet);
        }catch (Exception | Error error){
            error.printStackTrace();
        }
        // Reached only if something outside the cursor loop throws, such as the query itself.
        return null;
    }

    /**
     * Acquired in onCreate and released in onDestroy.
     */
    protected PowerManager.WakeLock mWakeLock;

    /**
     * Copies the player's current track selection parameters into trackSelectionParameters so that
     * they can be saved.
     */
    private void updateTrackSelectorParameters() {
        try {
            if (player != null) {
                // Update the track selection parameters to the last used values.
                trackSelectionParameters = (DefaultTrackSelector.Parameters) player.getTrackSelectionParameters();
            }
        }catch (Exception | Error error){
            error.printStackTrace();
        }

    }

    /**
     * Only logs; the saved values are read in onCreate.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        try {
            super.onRestoreInstanceState(savedInstanceState);
            Log.d("Playerrestorecall", "" + currentitem);
        }catch (Exception | Error error){
            error.printStackTrace();
        }

    }

    /**
     * Re-enters immersive mode and resyncs the seek position and labels each time the activity
     * returns.
     */
    @Override
    protected void onResume() {

        try {
            super.onResume();

                hideSystemUI();

            // Seeks to the current position when it is past 10000 ms and to 0 otherwise, so 8000
            // ms restarts from the beginning. It then copies the result into the seek bar and
            // labels.
            try {
                TextView seektime = findViewById(R.id.seektime);
                TextView seekdelay = findViewById(R.id.seekdelay);

                // set rewind button
                rotateImage(rewind10Sec);
                int pos = (int) player.getCurrentPosition();
                Log.d("Player ", "rewind10Sec before ->" + pos);
                int position = 0;
                if (pos > 10000) {
                    position = pos;
                }

                Log.d("Player ", "rewind10Sec after->" + position);
                player.seekTo(position);
                dragseek.setProgress(position);
                seektime.setText(milltominute(dragseek.getProgress()));
                seekdelay.setText("[" + milltominute(position) + "]");

                //End player controls
            } catch (Exception | Error error) {
                error.printStackTrace();
            }

        }catch (Exception | Error error){
            error.printStackTrace();
        }
    }


    /**
     * No-op when no player exists.
     */
    private void pausePlayer() {
        try {
            if (player == null) {
                return;
            }
            player.setPlayWhenReady(false);
        }catch (Exception | Error error){
            error.printStackTrace();
        }
    }

    /**
     * Shows the bottom bar and both overlays, hides them 5000 ms later and starts playback. It
     * needs handler and player from initview.
     */
    private void startPlayer() {
        try {
            ConstraintLayout brightcontainer =findViewById(R.id.brightcontainer);
            ConstraintLayout volumecontainer =findViewById(R.id.volumecontainer);
            RelativeLayout bottom =findViewById(R.id.bottom);

            bottom.setVisibility(View.VISIBLE );
            brightcontainer.setVisibility(View.VISIBLE );
            volumecontainer.setVisibility(View.VISIBLE );
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottom.setVisibility(View.GONE );
                    brightcontainer.setVisibility(View.GONE );
                    volumecontainer.setVisibility(View.GONE );
                }
            },5000);
            player.play();
        }catch (Exception | Error error){
            error.printStackTrace();
        }
    }

    /**
     * Stops the player, detaches its surface and releases it, then releases the wake lock taken in
     * onCreate.
     */
    @Override
    protected void onDestroy() {

        try {
            hideSystemUI();
            if (player != null) {
                player.stop();
                player.setVideoSurface(null);
                player.release();
                trackSelector = null;
            }
            Log.d("Playerdestroy", "destroy");
            if (mWakeLock != null) {
                mWakeLock.release();
            }
            super.onDestroy();
        }catch (Exception | Error error){
            error.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            Log.d("Playerdetach", "onDetachedFromWindow");
            super.onDetachedFromWindow();
        }catch (Exception | Error error){
            error.printStackTrace();
        }
    }

    @Override
    public void getResoText(String resolution) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            super.onWindowFocusChanged(hasFocus);
            Log.d("PlayerFocus", "" + hasFocus);
        }catch (Exception | Error error){
            error.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
            Log.d("PlayerFocus", "onAttachedToWindow");
        }catch (Exception | Error error){
            error.printStackTrace();
        }
    }


    /**
     * Hides the title row and back arrow, clears isshow, and sets the immersive flags.
     */
    private void hideSystemUI() {

        try {
            // Enables regular immersive mode.
            // For "lean back" mode, remove SYSTEM_UI_FLAG_IMMERSIVE.
            // Or for "sticky immersive," replace it with SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            backarrow.setVisibility(View.GONE);
            videotitle.setVisibility(View.GONE);
            seriesName.setVisibility(View.GONE);
            extraInfoText.setVisibility(View.GONE);
            isshow = false;
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
            // Hide the nav bar and status bar
        }catch (Exception | Error error){
            error.printStackTrace();
        }
    }

    // Shows the system bars by removing all the flags
    // except for the ones that make the content appear under the system bars.
    private void showSystemUI() {
        try {
            backarrow.setVisibility(View.VISIBLE);
            videotitle.setVisibility(View.VISIBLE);
            seriesName.setVisibility(View.VISIBLE);
            extraInfoText.setVisibility(View.VISIBLE);
            isshow = true;
            Log.d("Playerhide", "show");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }catch (Exception | Error error){
            error.printStackTrace();
        }
    }

    /**
     * Mirrors the icon on its Y axis for 200 ms as click feedback.
     */
    private void rotateImage(ImageView imageView) {
        imageView.setRotationY(180);
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setRotationY(0);

            }
        }, 200);
    }


    /**
     * Fills the end-of-episode horizontal list with the fetched episodes.
     */
    public void adp(List<EpisodesSet> episodesSet) {
        RecyclerView episoderec = findViewById(R.id.episodesnextrec);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        episoderec.setLayoutManager(layoutManager);
        episoderec.setItemAnimator(new DefaultItemAnimator());
        episoderec.setAdapter(new AdapterNextEpisode(episodesSet, MainPlayerActivity.this));

    }

    /**
     * Fills the two-column grid shown in portrait with the fetched episodes.
     */
    public void adp2(List<EpisodesSet> episodesSet) {
        RecyclerView episoderec = findViewById(R.id.episodesnextrec1);
        RecyclerView.LayoutManager layoutManager=new GridLayoutManager(this,2,RecyclerView.VERTICAL,false);
        episoderec.setLayoutManager(layoutManager);
        episoderec.setItemAnimator(new DefaultItemAnimator());
        episoderec.setAdapter(new AdapterNextEpisode(episodesSet, MainPlayerActivity.this));

    }

    /**
     * Enters picture-in-picture with the display's own aspect ratio; for example, a 2340×1080
     * display gives 2340:1080. Below API 26 it shows a toast instead.
     */
    private void pictureInPictureMode(){

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Log.d("TAG", "pictureInPictureMode: ");
            Log.d("TAG", "playerView.getWidth(),playerView.getHeight(): "+playerView.getWidth()+" "+playerView.getHeight());
            Display display = getWindowManager(). getDefaultDisplay();
            Point size = new Point();
            display. getSize(size);
            int width = size.x;
            int height = size.y;

            Rational rational=new Rational(width, height);
            PictureInPictureParams.Builder builder=new PictureInPictureParams.Builder();
            builder.setAspectRatio(rational).build();
            enterPictureInPictureMode(builder.build());
        }else {
            Toast.makeText(this, "picture mode not supported", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Leaving the app, for example by pressing home, switches to picture-in-picture unless already
     * in it. The API 24 check guards isInPictureInPictureMode.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInPictureInPictureMode()) {
            pictureInPictureMode();
        }
    }
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
            // In PiP only the play/pause button stays, the bottom bar is hidden and playback
            // continues. Leaving PiP pauses playback and brings this same instance to the front
            // again (single top, so no second player).
            if (isInPictureInPictureMode) {
                View bottom = findViewById(R.id.bottom);
                playpausebutton = findViewById(R.id.imageButton);
                playpausebutton.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.GONE);
                player.play();
                hideSystemUI();
            }else {
                player.pause();
                Intent i = new Intent(MainPlayerActivity.this,MainPlayerActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }

        }


    }
    /**
     * Every start requests landscape, so a portrait choice from the rotation button is replaced
     * when the activity restarts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
    /**
     * Sets up system bar styling: translucent status only on KitKat, layout behind the bars from
     * KitKat on, and transparent bar colors from Lollipop on.
     */
    public void showHide() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                    android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            }
        }catch (Exception | Error error){
            error.printStackTrace();
        }
    }

        /**
         * Sets or clears the given bits in the window's flags and reapplies the attributes so that
         * the change takes effect.
         */
        public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {

            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);

    }



    /**
     * Pinch zoom on the player view. The gesture starts from the view's current scale, applies the
     * running product while it is between 0.25 and 4, and shows it as a percentage.
     */
    public class MyOnScaleGestureListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            try {
                // Outside 0.25–4 the view keeps its last scale, but this product keeps
                // accumulating until onScaleEnd reloads it from the view.
                scaleFactor *= detector.getScaleFactor();
                if ((scaleFactor > 4.0f) || (scaleFactor < 0.25)) {
                    return true;
                }

                playerView.setScaleX(scaleFactor);
                playerView.setScaleY(scaleFactor);

                // The label is scaleFactor × 1000 / 4.5, so a scale of 1.0 reads "222%" and 4.0
                // reads "888%".
                float temp = scaleFactor * 1000f / 4.5f;
                String temptext = "" + ((int) temp);
                aspecttext.setText(temptext + "%");
                Log.d("Playerzoomper", "" + temp);
                if (detector.getScaleFactor() > 1f)
                    Log.d("Playerzoomout", "" + scaleFactor);
                else
                    Log.d("Playerzoomin", "" + scaleFactor);
            }catch (Exception | Error error){
                error.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {

            try {
                aspecttext.setVisibility(View.VISIBLE);
                // Starts from the view's actual scale, so a reset made by the aspect button is
                // respected. Returning true accepts the gesture.
                scaleFactor = playerView.getScaleX();
                return true;
            }catch (Exception | Error error){
                error.printStackTrace();
            }
            return false;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            try {
                aspecttext.setVisibility(View.GONE);
                // Discards any out-of-range accumulation by syncing back to the scale actually
                // applied.
                scaleFactor = playerView.getScaleX();
            }catch (Exception | Error error){
                error.printStackTrace();
            }
        }
    }


}
