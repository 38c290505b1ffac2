/*
 * Shows the user's saved offline videos from the local database and lets the user delete them.
 * onCreate reads the stored token and makes the system bars transparent. It then wires the bottom
 * navigation and asks the web service whether the account has an active membership, which picks
 * the empty-list message. It logs entries in the download index and starts GetAllFileData, which
 * loads rows on a worker thread and builds the list adapter. removeVideo, called back by the
 * adapter, finds the matching download by URI across several index states, asks the download
 * service to remove it, and deletes the database row through deleteVideo. downloadPojos is the
 * list shared by the loader, the adapter and removal.
 */
package com.talrilix.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadIndex;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talrilix.app.Database.AppDatabase;
import com.talrilix.app.Database.DatabaseClient;
import com.talrilix.app.Database.DownloadVideoInfo;
import com.talrilix.app.Database.DownloadVideoInfoDao;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.GetUserInfo.Root;
import com.talrilix.app.download.LinearLayoutManagerWrapper;
import com.talrilix.app.download.OfflineVideoDownloadService;
import com.talrilix.app.utils.DownloadTracker;
import com.talrilix.app.utils.DownloadUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity14 extends AppCompatActivity implements AdapterDownload.AdapterDownloadOnclickListner {

    /**
     * removeVideo removes entries from this list by the position the adapter reports, so its order
     * must match the rows on screen.
     */
    List<DownloadVideoInfo> downloadPojos = new ArrayList<>();
    private DownloadVideoInfoDao downloadVideoInfoDao;
    private AppDatabase appDatabase;
    private DownloadTracker downloadTracker;
    SharedPreferences sharedPreferences;
    RelativeLayout relative_google;
    AdapterDownload adapterDownload;
    BottomNavigationView bottomNavigationView;
    TextView emptyMessage;
    private boolean value = false;
    boolean popUpFlag = false;
    /**
     * Reset at the start of each removeVideo call and set once any scanned index state held a
     * matching, downloaded entry; it decides whether the database-only fallback at the end runs.
     */
    boolean downloadFlag = false;
    /**
     * token is read from preferences in onCreate; active holds the membership value from the
     * user-info response and is compared with the string "true".
     */
    String token,active;

    @SuppressLint({"SourceLockedOrientationActivity", "UnsafeExperimentalUsageError"})

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or those lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main14);


        // Its text is chosen by login state and membership; it is only made visible by the
        // empty-database check at the end of onCreate.
        emptyMessage = findViewById(R.id.txt);

        // A missing token reads as "", which stands for a signed-out user
        // throughout onCreate.
        sharedPreferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        Log.d("TAG", "Token series : "+token);

        // Headers for the user-info request; for a stored token "abc" the Authorization header
        // becomes "Token abc", and with no token the header is left out.
        Map<String, String> map = new HashMap<>();
        map.put("Accept", "*/*");
        map.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
        if (!Objects.equals(token, "")) {
            map.put("Authorization", "Token " + token);
            // This text is replaced by the membership-based message once the user-info response
            // arrives.
            emptyMessage.setText("You have no downloads ,\nPlease subscribe to to watch videos offline");
        }

        // Window styling failures are caught and printed, so the screen still opens with default
        // bars.
        try {
            // Only API 19 and 20 get the translucent status flag, since setStatusBarColor is
            // unavailable there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(MainActivity14.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                View decorView = window.getDecorView();
                // Lets the content draw behind the status and navigation bars while keeping a
                // stable layout.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and up the translucent flag is cleared again so that the transparent
                // bar colors below take effect.
                setWindowFlag(MainActivity14.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            }
        } catch (Exception | Error o) {
            o.printStackTrace();
        }


        // The DAO is needed before GetAllFileData starts and before the empty check at the end of
        // onCreate.
        appDatabase = DatabaseClient
                .getInstance(getApplicationContext())
                .getAppDatabase();
        downloadVideoInfoDao = appDatabase.downloadVideoInfoDao();


        bottomNavigationView = findViewById(R.id.boom);
        // The selection is set before the listener is attached, so opening this screen does not
        // fire the listener for its own tab.
        bottomNavigationView.setSelectedItemId(R.id.download);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                try {
                    // Returning true marks the tapped item as selected. home breaks out to the
                    // return true after the switch, download does nothing, unknown ids return
                    // false, and any exception also ends in false.
                    switch (item.getItemId()) {
                        case R.id.home: {
                            startActivity(new Intent(getApplicationContext(), MainActivity2.class));
                            overridePendingTransition(0, 0);
                        }
                        break;
                        case R.id.menu: {
                            startActivity(new Intent(getApplicationContext(), MainActivity4.class));
                            overridePendingTransition(0, 0);
                        }
                        return true;
                        case R.id.download: {

                        }
                        break;

                        case R.id.upcomes:
                            startActivity(new Intent(getApplicationContext(), MainActivity5.class));
                            overridePendingTransition(0, 0);
                            return true;

                        case R.id.search:
                            startActivity(new Intent(getApplicationContext(), Searchbar.class));
                            overridePendingTransition(0, 0);
                            return true;
                        default:
                            return false;
                    }
                    return true;
                }catch (Exception | Error e){
                    e.printStackTrace();
                }

                return false;
            }
        });
        try {
            // The request runs asynchronously; Retrofit delivers the callbacks on Android's main
            // thread, so the TextView can be updated directly in them.
            Webservice3.getClient3().GetUserInfo(map).enqueue(new Callback<Root>() {
                @Override
                public void onResponse(Call<Root> call, Response<Root> response) {
                    // A null body, as on an error status, leaves the message as it was.
                    if (response.body() != null) {

                        active = response.body().result.has_active_membership;
                        // Only the exact string "true" counts as a member; any other value,
                        // including null, shows the subscribe message.
                        if (Objects.equals(active, "true"))
                            emptyMessage.setText("You have no downloads ,\nPlease download the video to watch offline");
                        else
                            emptyMessage.setText("You have no downloads ,\nPlease subscribe to watch videos offline");
                        Log.d("TAG", "onResponse: " + response.body().result);
                    }


                }

                @Override
                public void onFailure(Call<Root> call, Throwable t) {
                    // A failed request is only logged, so the message stays at the text set
                    // earlier.
                    Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


        // DownloadUtil's one DownloadManager is used only to read its download index. The index is
        // queried directly and no downloads are started here.
        final DownloadIndex downloadIndex = DownloadUtil.getDownloadManager(this).getDownloadIndex();

        // The cursor is closed by try-with-resources; an IOException from the index is rethrown
        // unchecked and ends onCreate with a crash. This loop only logs.
        try (DownloadCursor cursor = downloadIndex.getDownloads(Download.STATE_DOWNLOADING)) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                Log.d("TAG", "onCreate file:" + "Download.STATE_DOWNLOADING " + " " + download.request.uri.getLastPathSegment() + "   " + download.request.uri);


            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // Completed downloads are likewise only logged; the list shown on screen comes from the
        // database, not from this index.
        try (DownloadCursor cursor = downloadIndex.getDownloads(Download.STATE_COMPLETED)) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                Log.d("TAG", "onCreate file:" + "Download.STATE_COMPLETED " + " " + download.request.uri.getLastPathSegment() + "   " + download.request.uri);

            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        Log.e("path==", DownloadUtil.getDownloadDirectory(MainActivity14.this).getAbsolutePath());
        // AsyncTask.execute runs onPreExecute right away on this thread, so the list is already
        // empty when the background query starts.
        new GetAllFileData().execute();

        // This query runs synchronously on the main thread, apart from the background load, and
        // decides only whether the empty message is shown.
        if (downloadVideoInfoDao.getAllDownloadedVideos().size() == 0) {
            emptyMessage.setVisibility(View.VISIBLE);
        }



    }


    @Override

    public void onBackPressed() {
        // super.onBackPressed is not called, so back opens MainActivity2 instead of finishing this
        // screen.
        try {
            startActivity(new Intent(getApplicationContext(), MainActivity2.class));
        }catch (Exception | Error e){
            e.printStackTrace();
        }

    }



    /**
     * Sets or clears the given bits in the window's layout flags and writes the attributes back.
     * For example, flags 0b0110 with bits 0b0100 become 0b0010 when on is false, and 0b0001 with
     * the same bits becomes 0b0101 when on is true.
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
     * Loads all saved video rows off the main thread, then builds the RecyclerView and its adapter
     * on the main thread in onPostExecute.
     */
    class GetAllFileData extends AsyncTask<Void, Void, Void> {


        public GetAllFileData() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list is replaced by a new empty one before the query, so repeated runs do not
            // duplicate rows.
            downloadPojos.clear();
            downloadPojos = new ArrayList<>();
            Log.d("TAG", "onPreExecute: " + downloadPojos);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The DAO is queried twice here; the first call only feeds the log.
            Log.d("TAG", "onPreExecute: " + downloadVideoInfoDao.getAllDownloadedVideos().size());
            // The list is filled on the worker thread and is only read on the main thread after
            // onPostExecute.
            downloadPojos.addAll(downloadVideoInfoDao.getAllDownloadedVideos());

            Log.d("TAG", "doInBackground: " + downloadPojos.size());


            return null;
        }


        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            RecyclerView recyclerView = findViewById(R.id.downloadPage);
            // A new layout manager and adapter are created on each run, so the RecyclerView always
            // shows the list built by the latest load.
            recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(MainActivity14.this, LinearLayoutManager.VERTICAL, false));
            // Passing this activity as the listener routes the adapter's delete requests to
            // removeVideo.
            adapterDownload = new AdapterDownload(downloadPojos, getApplicationContext(), MainActivity14.this);
            recyclerView.setAdapter(adapterDownload);
            adapterDownload.notifyDataSetChanged();


        }


    }


    /**
     * position is the row's index in downloadPojos. The row's Elink must equal the full request
     * URI string of a download for the index to be touched. The COMPLETED, QUEUED, FAILED, STOPPED
     * and REMOVING states are scanned in that order; downloads in the downloading state are not
     * scanned, so for them only the fallback at the end runs.
     */
    @Override
    public void removeVideo(DownloadVideoInfo downloadPojo, int position) {
        // Set when a tracked download was removed; otherwise only the database entry is deleted
        downloadFlag = false;
        String videoId = downloadPojo.Elink;
        final DownloadIndex downloadIndex =
                DownloadUtil.getDownloadManager(this).getDownloadIndex();
        // Each matching completed entry goes through a second gate, the tracker's isDownloaded
        // check, before anything is removed.
        try (DownloadCursor cursor = downloadIndex.getDownloads(Download.STATE_COMPLETED)) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                String file = download.request.uri.getLastPathSegment();
                String uri = String.valueOf(download.request.uri);
                Log.d("TAG", "onCreate file2: " + file + "   " + uri);
                if (uri.equals(videoId)) {
                    Log.d("TAG", "getDownloadDirectory: " + DownloadUtil.getDownloadDirectory(MainActivity14.this));
                    // The item is built only so the tracker can be asked about this URI; it is not
                    // played.
                    MediaItem mediaItem = new MediaItem.Builder()
                            .setUri(uri)
                            .setMediaId(downloadPojo.EName)
                            .setMediaMetadata(
                                    new MediaMetadata.Builder()
                                            .setTitle(downloadPojo.EName)
                                            .build()).build();
                    downloadTracker = DownloadUtil.getDownloadTracker(this);
                    if (downloadTracker.isDownloaded(mediaItem)) {
                        // Asks the download service, without a foreground start, to remove the
                        // download by its request id, which removes its stored data.
                        DownloadService.sendRemoveDownload(MainActivity14.this, OfflineVideoDownloadService.class, download.request.id, /* foreground= */ false);
                        // The database row is deleted asynchronously, while the list and adapter
                        // are updated immediately on this thread.
                        new deleteVideo().execute(downloadPojo);
                        downloadFlag = true;
                        // The entry must leave the list before notifyItemRemoved so the adapter's
                        // item count matches the removal.
                        downloadPojos.remove(position);
                        if (adapterDownload != null)
                            adapterDownload.notifyItemRemoved(position);
                        Toast.makeText(this, "Video successfully deleted", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // Queued entries get the same steps as completed ones, with a different toast and
        // popUpFlag reset.
        try (DownloadCursor cursor = downloadIndex.getDownloads(Download.STATE_QUEUED)) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                String file = download.request.uri.getLastPathSegment();
                String uri = String.valueOf(download.request.uri);
                Log.d("TAG", "onCreate file2: " + file + "   " + uri);
                if (uri.equals(videoId)) {
                    Log.d("TAG", "getDownloadDirectory: " + DownloadUtil.getDownloadDirectory(MainActivity14.this));
                    MediaItem mediaItem = new MediaItem.Builder()
                            .setUri(uri)
                            .setMediaId(downloadPojo.EName)
                            .setMediaMetadata(
                                    new MediaMetadata.Builder()
                                            .setTitle(downloadPojo.EName)
                                            .build()).build();
                    downloadTracker = DownloadUtil.getDownloadTracker(this);
                    if (downloadTracker.isDownloaded(mediaItem)) {
                        DownloadService.sendRemoveDownload(MainActivity14.this, OfflineVideoDownloadService.class, download.request.id, /* foreground= */ false);
                        new deleteVideo().execute(downloadPojo);
                        downloadPojos.remove(position);
                        downloadFlag = true;
                        if (adapterDownload != null)
                            adapterDownload.notifyItemRemoved(position);
                        Toast.makeText(this, " Remove Video ", Toast.LENGTH_SHORT).show();
                        popUpFlag = false;

                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // Failed entries get the same removal steps.
        try (DownloadCursor cursor = downloadIndex.getDownloads(Download.STATE_FAILED)) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                String file = download.request.uri.getLastPathSegment();
                String uri = String.valueOf(download.request.uri);
                Log.d("TAG", "onCreate file2: " + file + "   " + uri);
                if (uri.equals(videoId)) {
                    Log.d("TAG", "getDownloadDirectory: " + DownloadUtil.getDownloadDirectory(MainActivity14.this));
                    MediaItem mediaItem = new MediaItem.Builder()
                            .setUri(uri)
                            .setMediaId(downloadPojo.EName)
                            .setMediaMetadata(
                                    new MediaMetadata.Builder()
                                            .setTitle(downloadPojo.EName)
                                            .build()).build();
                    downloadTracker = DownloadUtil.getDownloadTracker(this);
                    if (downloadTracker.isDownloaded(mediaItem)) {
                        DownloadService.sendRemoveDownload(MainActivity14.this, OfflineVideoDownloadService.class, download.request.id, /* foreground= */ false);
                        new deleteVideo().execute(downloadPojo);
                        downloadPojos.remove(position);
                        downloadFlag = true;
                        if (adapterDownload != null)
                            adapterDownload.notifyItemRemoved(position);
                        Toast.makeText(this, " Remove Video ", Toast.LENGTH_SHORT).show();
                        popUpFlag = false;

                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // Stopped entries get the same removal steps.
        try (DownloadCursor cursor = downloadIndex.getDownloads(Download.STATE_STOPPED)) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                String file = download.request.uri.getLastPathSegment();
                String uri = String.valueOf(download.request.uri);
                Log.d("TAG", "onCreate file2: " + file + "   " + uri);
                if (uri.equals(videoId)) {
                    Log.d("TAG", "getDownloadDirectory: " + DownloadUtil.getDownloadDirectory(MainActivity14.this));
                    MediaItem mediaItem = new MediaItem.Builder()
                            .setUri(uri)
                            .setMediaId(downloadPojo.EName)
                            .setMediaMetadata(
                                    new MediaMetadata.Builder()
                                            .setTitle(downloadPojo.EName)
                                            .build()).build();
                    downloadTracker = DownloadUtil.getDownloadTracker(this);
                    if (downloadTracker.isDownloaded(mediaItem)) {
                        DownloadService.sendRemoveDownload(MainActivity14.this, OfflineVideoDownloadService.class, download.request.id, /* foreground= */ false);
                        new deleteVideo().execute(downloadPojo);
                        downloadPojos.remove(position);
                        downloadFlag = true;
                        if (adapterDownload != null)
                            adapterDownload.notifyItemRemoved(position);
                        Toast.makeText(this, " Remove Video ", Toast.LENGTH_SHORT).show();
                        popUpFlag = false;

                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // Entries already being removed get the same steps, which send the remove request again.
        try (DownloadCursor cursor = downloadIndex.getDownloads(Download.STATE_REMOVING)) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                String file = download.request.uri.getLastPathSegment();
                String uri = String.valueOf(download.request.uri);
                Log.d("TAG", "onCreate file2: " + file + "   " + uri);
                if (uri.equals(videoId)) {
                    Log.d("TAG", "getDownloadDirectory: " + DownloadUtil.getDownloadDirectory(MainActivity14.this));
                    MediaItem mediaItem = new MediaItem.Builder()
                            .setUri(uri)
                            .setMediaId(downloadPojo.EName)
                            .setMediaMetadata(
                                    new MediaMetadata.Builder()
                                            .setTitle(downloadPojo.EName)
                                            .build()).build();
                    downloadTracker = DownloadUtil.getDownloadTracker(this);
                    if (downloadTracker.isDownloaded(mediaItem)) {
                        DownloadService.sendRemoveDownload(MainActivity14.this, OfflineVideoDownloadService.class, download.request.id, /* foreground= */ false);
                        new deleteVideo().execute(downloadPojo);
                        downloadPojos.remove(position);
                        downloadFlag = true;
                        if (adapterDownload != null)
                            adapterDownload.notifyItemRemoved(position);
                        Toast.makeText(this, " Remove Video ", Toast.LENGTH_SHORT).show();
                        popUpFlag = false;

                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }


        // If no scanned state held a matching downloaded entry, only the database row and the list
        // entry are removed and the download index is left as it is.
        if (!downloadFlag) {
            new deleteVideo().execute(downloadPojo);
            downloadPojos.remove(position);
            if (adapterDownload != null)
                adapterDownload.notifyItemRemoved(position);
        }


    }





    /**
     * Deletes the given row on a worker thread; only the first argument is used.
     */
    @SuppressLint("StaticFieldLeak")
    class deleteVideo extends AsyncTask<DownloadVideoInfo, Void, Void> {
        @Override
        protected Void doInBackground(DownloadVideoInfo... pojoDatas) {
            Log.d("TAG", "doInBackground: " + pojoDatas[0].imgUrl);
            // The row to delete is matched by the DAO from the passed object, so it must be the
            // same row the list held.
            downloadVideoInfoDao.deleteItem(pojoDatas[0]);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }


    /**
     * Opens the subscription plans screen.
     */
    private void subscribePage() {

        startActivity(new Intent(getApplicationContext(), Subscribeplans.class));
    }


}
