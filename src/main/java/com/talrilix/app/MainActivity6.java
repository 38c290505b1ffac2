/*
 * Shows one series' detail screen and lets the user play its trailer, play its episodes or move on
 * to other titles. onCreate fires three independent requests, for the user's membership, the
 * series details and the watch-next catalogue, and each callback fills its own part of the layout;
 * the user-info reply sets the membership string that the play button reads later. The tab bar
 * switches which of three sections is visible, and episode rows are handed to AdapterEpisodes with
 * this activity as their listener. A listener on the shared download manager turns download state
 * changes into notifications until the activity is destroyed.
 */
package com.talrilix.app;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.NotificationUtil;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.GetUserInfo.Root;
import com.talrilix.app.POJO2.Home.CategoryItem;
import com.talrilix.app.POJO2.Series.EpisodesSet;
import com.talrilix.app.download.OfflineVideoDownloadService;
import com.talrilix.app.utils.DownloadTracker;
import com.talrilix.app.utils.DownloadUtil;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the AdapterEpisodes listener so the episode rows built in adp can call back into
 * downloadVideo.
 */
public class MainActivity6 extends AppCompatActivity implements AdapterEpisodes.AdapterEpisodeOnclickListner {
    RecyclerView recyclerView, recyclerView1;
    ImageView imageView, img1;
    ImageView img2;
    AdapterEpisodes adapter;
    String Phone;
    LinearLayoutManager layoutManager;
    RelativeLayout relativeLayout, relativeLayout1, relativeLayout2;
    TabLayout tab;
    TextView Title, Age, language, genres, Dec, starring, directors, textTr;
    TextView Season;
    TextView desc;
    TextView textView;
    /**
     * store builds up the genre line from the series reply; active holds the membership flag as a
     * string and is compared with "true", staying empty until the user-info reply arrives.
     */
    String store = "", active = "";
    TextView text15;
    TextView text17;
    TabItem firstTab, secondTab;
    ImageView moretrailers, trailersPlay;
    ImageView upButton;
    /**
     * Filled only when the series reply arrives, so getSeriesName returns null before then.
     */
    String seriesName;
    TextView dates;
    private DownloadTracker downloadTracker;
    private MediaItem mediaItem;
    private String contentName;
    /**
     * Added to the shared download manager in onCreate and removed from it in onDestroy.
     */
    private DownloadManager.Listener downloadListener;
    /**
     * A static handle for other code, set in onCreate and cleared in onDestroy only while it still
     * points at this activity.
     */
    static MainActivity6 INSTANCE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so getActivityInstance returns this activity from here on,
        // until it is destroyed.
        INSTANCE = this;
        // setSystemUiVisibility replaces the whole visibility value, so on API 19 and up the call
        // in the try block below overwrites this hide-navigation flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main6);
        try {
            // On API 19 and 20 only, a translucent status bar is the way to draw behind it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                MainActivity6.setWindowFlag(MainActivity6.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);

            }
            if (Build.VERSION.SDK_INT >= 19) {
                // Lets the layout extend under the status bar and keeps the insets stable as
                // system bars show or hide.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            //make fully Android Transparent Status bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From API 21 the translucent flag is cleared again, and transparent bar colours
                // give the same see-through effect.
                MainActivity6.setWindowFlag(MainActivity6.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // The token saved under "UserInfo" authorises every request below; when none is stored it
        // defaults to an empty string.
        SharedPreferences prefs = getSharedPreferences("UserInfo", MODE_PRIVATE);
        String token = prefs.getString("token", "");
        // Logs only whether a token exists, not the token itself.
        Log.d("TAG", "Token series : " + !token.isEmpty());


        Map<String, String> map = new HashMap<>();
        map.put("Accept", "*/*");
        map.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
        // The same header map is reused for the series request, so both calls carry this
        // Authorization value, which is just "Token " when no token is stored.
        map.put("Authorization", "Token " + token);


        // Runs asynchronously; until onResponse runs, active and Phone keep their earlier values,
        // an empty string and null.
        Webservice3.getClient3().GetUserInfo(map).enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, Response<Root> response) {
                if (response.body() == null) {
                    Toast.makeText(MainActivity6.this, "Error", Toast.LENGTH_SHORT).show();
                } else {
                    // Membership arrives as a string, which is why the play button compares it
                    // with "true" rather than testing a boolean.
                    active = response.body().result.has_active_membership;
                    Phone=response.body().result.phone;
                    Log.d("TAG", "onResponse: " + response.body().result);
                    Log.d("TAG", "onResponse: active  " + active);

                }
            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });
        recyclerView = findViewById(R.id.seasons);
        recyclerView1 = findViewById(R.id.seriesnextss);
        imageView = findViewById(R.id.img1);
        img2 = findViewById(R.id.img5);
        // A local that shadows the img1 field; the series callback captures this local, so the
        // poster goes into the view while the field stays unset.
        ImageView img1 = findViewById(R.id.img3);
        Title = findViewById(R.id.text2);
        Age = findViewById(R.id.text5);
        language = findViewById(R.id.text22);
        genres = findViewById(R.id.text20);
        Dec = findViewById(R.id.text9);
        starring = findViewById(R.id.text11);
        directors = findViewById(R.id.text13);
        firstTab = findViewById(R.id.b1);
        secondTab = findViewById(R.id.b2);
        tab = findViewById(R.id.text17);


        relativeLayout = findViewById(R.id.tra1);
        relativeLayout1 = findViewById(R.id.EpisodesRelative);
        relativeLayout2 = findViewById(R.id.watchNextRelative);

        moretrailers = findViewById(R.id.moretrailers);
        textTr = findViewById(R.id.textTr);
        trailersPlay = findViewById(R.id.trailersPlay);
        dates = findViewById(R.id.text4);


        // Tab 0 shows episodes, tab 1 the trailer section and tab 2 watch next; each branch shows
        // one of the three layouts and hides the other two.
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    relativeLayout1.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.GONE);
                    relativeLayout2.setVisibility(View.GONE);
                } else if (tab.getPosition() == 2) {
                    relativeLayout1.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.GONE);
                    relativeLayout2.setVisibility(View.VISIBLE);
                } else if (tab.getPosition() == 1) {
                    relativeLayout1.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    relativeLayout2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        Intent intent = getIntent();
        // The launching screen must pass a CategoryItem as JSON under "content"; Gson maps it back
        // into the object here.
        CategoryItem content = new Gson().fromJson(intent.getStringExtra("content"), CategoryItem.class);
        Log.d("TAG", "onCreate: poster_size  " + intent.getStringExtra("poster_small_vertical_image"));
        Log.d("TAG", "onCreate names contents: " + content.name);
        Log.d("TAG", "onCreate names banner : " + intent.getStringExtra("name"));
        // A plain "name" extra is used only when the parsed item carries no name, which covers
        // launches that pass a title without a full item.
        String queryName = "";
        if (content.name == null) {
            queryName = intent.getStringExtra("name");
        } else {
            queryName = content.name;
        }
        try {
            // The name is turned into the path key by lower-casing it and replacing each space
            // with a hyphen, so "The Long Road" is requested as "the-long-road".
            Webservice3.getClient3().GetSeries(queryName.toLowerCase(Locale.ROOT).replace(" ", "-"), map).enqueue(new Callback<com.talrilix.app.POJO2.Series.Root>() {
                @Override
                public void onResponse(Call<com.talrilix.app.POJO2.Series.Root> call, Response<com.talrilix.app.POJO2.Series.Root> response) {
                    com.talrilix.app.POJO2.Series.Root data = response.body();
                    // A missing body, for example from an error status, only shows a toast and
                    // leaves every field of the screen unset.
                    if (data == null) {
                        Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();


                    } else {
                        Log.d("TAG", "onResponse    : " + response.body().result);


                        // Poster paths in the reply are relative and are joined onto the media
                        // host before loading.
                        Picasso.get().load("https://www.media-site.example" + data.result.poster_small_vertical_image).into(img1);
                        Title.setText(data.result.name);
                        Age.setText(data.result.age_rating);
                        language.setText(data.result.language);

                        seriesName = data.result.name;
                        // Each genre is put in front of what is already there, so genres A then B
                        // give "B | A | ", with the order reversed and a separator left at the
                        // end.
                        for (int i = 0; i < data.result.genres.size(); i++) {
                            store = data.result.genres.get(i).name + " | " + store;
                        }
                        genres.setText(store);
                        // This needs a created value of at least 10 characters. The yyyy-MM-dd
                        // prefix is parsed and shown as an English short month plus year.
                        String createdDate=data.result.created.substring(0,10);
                        SimpleDateFormat output = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
                        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = null;
                        try {
                            date = input.parse(createdDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String str = output.format(date);
                        dates.setText(str);
                        Dec.setText(data.result.description);
                        starring.setText(data.result.star_cast);
                        directors.setText(data.result.director_name);
                        Picasso.get().load("https://www.media-site.example" + data.result.poster_large_horizontal_image).into(moretrailers);
                        textTr.setText(data.result.name);

                        // Binds the episode list to the seasons list, the only place adp is called
                        // from.
                        adp(data.result.episodes_set);
                        // The trailer button is wired only after the series data exists, because
                        // its handler reads the trailer link and age rating from that reply.
                        trailersPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Titles rated exactly "18+" ask for confirmation through the
                                    // popups layout before playing; any other rating starts the
                                    // trailer at once.
                                    if (Objects.equals(data.result.age_rating, "18+")) {

                                        try {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity6.this);
                                            View view1 = getLayoutInflater().inflate(R.layout.popups, null);
                                            TextView textView = view1.findViewById(R.id.b1);
                                            TextView textView1 = view1.findViewById(R.id.b2);
                                            builder.setView(view1);
                                            final AlertDialog alertDialog = builder.create();
                                            // The dialog can be left only through its own buttons,
                                            // since touching outside it does nothing.
                                            alertDialog.setCanceledOnTouchOutside(false);
                                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            Window window = alertDialog.getWindow();
                                            WindowManager.LayoutParams wlp = window.getAttributes();

                                            wlp.gravity = Gravity.CENTER_HORIZONTAL;
                                            // Clearing FLAG_DIM_BEHIND leaves the screen behind
                                            // the dialog undimmed, matching its transparent
                                            // background.
                                            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                            window.setAttributes(wlp);
                                            // b1 confirms: it opens the trailer player with the
                                            // link and title, then closes the dialog; b2 only
                                            // closes it.
                                            textView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(getApplicationContext(), MainActivity7.class);
                                                    intent.putExtra("link", data.result.trailer_link);
                                                    intent.putExtra("name", data.result.name);
                                                    startActivity(intent);
                                                    alertDialog.dismiss();

                                                }
                                            });
                                            textView1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    alertDialog.dismiss();

                                                }
                                            });
                                            alertDialog.show();
                                        } catch (Exception | Error e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Intent intent = new Intent(getApplicationContext(), MainActivity7.class);
                                        intent.putExtra("link", data.result.trailer_link);
                                        intent.putExtra("name", data.result.name);
                                        startActivity(intent);
                                    }
                                } catch (Exception | Error e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        Log.d("TAG", "Phone: " + Phone);

                        // The play button follows a fixed order of checks: membership is tested
                        // first and the age rating second, so a non-member never sees the 18+
                        // prompt.
                        img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Whether the whole series needs membership is read from the
                                    // first episode only, and with an empty episode list get(0)
                                    // throws and the catch below ends the click with nothing
                                    // shown.
                                    if (Objects.equals(data.result.episodes_set.get(0).membership_required, "true")) {
                                        // Because active stays empty until the user-info reply
                                        // lands, a tap made before then on membership content goes
                                        // to the plans screen.
                                        if (Objects.equals(active, "true")) {
                                            if (Objects.equals(data.result.age_rating, "18+")) {

                                                try {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity6.this);
                                                    View view1 = getLayoutInflater().inflate(R.layout.popups, null);
                                                    TextView textView1 = view1.findViewById(R.id.b1);
                                                    TextView textView2 = view1.findViewById(R.id.b2);
                                                    builder.setView(view1);
                                                    final AlertDialog alertDialog1 = builder.create();
                                                    alertDialog1.setCanceledOnTouchOutside(false);
                                                    alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    Window window = alertDialog1.getWindow();
                                                    WindowManager.LayoutParams wlp = window.getAttributes();

                                                    wlp.gravity = Gravity.CENTER_HORIZONTAL;
                                                    wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                                    window.setAttributes(wlp);
                                                    textView1.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            // The player gets the first episode's link and name,
                                                            // the series name under "kksss" and, under "test",
                                                            // every episode link in list order.
                                                            Intent intent = new Intent(getApplicationContext(), MainPlayerActivity.class);
                                                            intent.putExtra("link", data.result.episodes_set.get(0).video_link);
                                                            intent.putExtra("name", data.result.episodes_set.get(0).name);
                                                            intent.putExtra("kksss", data.result.name);
                                                            Log.d("TAG", "onClickddddassdsds: " + new Gson().toJson(content));
                                                            // The links are gathered in list order, so the first
                                                            // entry is the episode that starts playing.
                                                            ArrayList<String> item_ids = new ArrayList<>();
                                                            for (int i = 0; i < data.result.episodes_set.size(); i++) {
                                                                item_ids.add(data.result.episodes_set.get(i).video_link);

                                                            }
                                                            intent.putStringArrayListExtra("test", item_ids);
                                                            startActivity(intent);
                                                            alertDialog1.dismiss();

                                                        }
                                                    });
                                                    textView2.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            alertDialog1.dismiss();

                                                        }
                                                    });
                                                    alertDialog1.show();
                                                } catch (Exception | Error e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                Intent intent = new Intent(getApplicationContext(), MainPlayerActivity.class);
                                                intent.putExtra("link", data.result.episodes_set.get(0).video_link);
                                                intent.putExtra("name", data.result.episodes_set.get(0).name);
                                                intent.putExtra("kksss", data.result.name);
                                                Log.d("TAG", "onClickddddassdsds: " + new Gson().toJson(content));
                                                ArrayList<String> item_ids = new ArrayList<>();
                                                for (int i = 0; i < data.result.episodes_set.size(); i++) {
                                                    item_ids.add(data.result.episodes_set.get(i).video_link);

                                                }
                                                intent.putStringArrayListExtra("test", item_ids);
                                                startActivity(intent);

                                            }
                                        } else {
                                            // Members-only content without an active membership
                                            // goes to the subscription plans screen instead of
                                            // playing.
                                            shows();
                                        }

                                    } else {
                                        // Content that needs no membership goes straight to the
                                        // same age check and launch steps as the member path.
                                        if (Objects.equals(data.result.age_rating, "18+")) {

                                            try {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity6.this);
                                                View view1 = getLayoutInflater().inflate(R.layout.popups, null);
                                                TextView textView1 = view1.findViewById(R.id.b1);
                                                TextView textView2 = view1.findViewById(R.id.b2);
                                                builder.setView(view1);
                                                final AlertDialog alertDialog1 = builder.create();
                                                alertDialog1.setCanceledOnTouchOutside(false);
                                                alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                Window window = alertDialog1.getWindow();
                                                WindowManager.LayoutParams wlp = window.getAttributes();

                                                wlp.gravity = Gravity.CENTER_HORIZONTAL;
                                                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                                window.setAttributes(wlp);
                                                textView1.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent intent = new Intent(getApplicationContext(), MainPlayerActivity.class);
                                                        intent.putExtra("link", data.result.episodes_set.get(0).video_link);
                                                        intent.putExtra("name", data.result.episodes_set.get(0).name);
                                                        intent.putExtra("kksss", data.result.name);
                                                        Log.d("TAG", "onClickddddassdsds: " + new Gson().toJson(content));
                                                        ArrayList<String> item_ids = new ArrayList<>();
                                                        for (int i = 0; i < data.result.episodes_set.size(); i++) {
                                                            item_ids.add(data.result.episodes_set.get(i).video_link);

                                                        }
                                                        intent.putStringArrayListExtra("test", item_ids);
                                                        startActivity(intent);
                                                        alertDialog1.dismiss();

                                                    }
                                                });
                                                textView2.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        alertDialog1.dismiss();

                                                    }
                                                });
                                                alertDialog1.show();
                                            } catch (Exception | Error e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Intent intent = new Intent(getApplicationContext(), MainPlayerActivity.class);
                                            intent.putExtra("link", data.result.episodes_set.get(0).video_link);
                                            intent.putExtra("name", data.result.episodes_set.get(0).name);
                                            intent.putExtra("kksss", data.result.name);
                                            Log.d("TAG", "onClickddddassdsds: " + new Gson().toJson(content));
                                            ArrayList<String> item_ids = new ArrayList<>();
                                            for (int i = 0; i < data.result.episodes_set.size(); i++) {
                                                item_ids.add(data.result.episodes_set.get(i).video_link);

                                            }
                                            intent.putStringArrayListExtra("test", item_ids);
                                            startActivity(intent);

                                        }
                                    }
                                } catch (Exception | Error e) {
                                    // Any exception or error in the click handler, such as from
                                    // get(0) on an empty list, is printed and the tap has no
                                    // visible effect.
                                    e.printStackTrace();
                                }
                            }
                        });
                        Log.d("TAG", "Series: " + response.body().result);
                        Log.d("TAG", "Series: " + response.body().result.episodes_set);

                    }


                }

                @Override
                public void onFailure(Call<com.talrilix.app.POJO2.Series.Root> call, Throwable t) {
                    Log.d("TAG", "Series: " + t.getLocalizedMessage());

                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        // Fetches the catalogue for the watch-next row without the auth header map and
        // independently of the series request.
        Webservice3.getClient3().GetSearchs().enqueue(new Callback<com.talrilix.app.POJO2.Home.Root>() {
            @Override
            public void onResponse(Call<com.talrilix.app.POJO2.Home.Root> call, Response<com.talrilix.app.POJO2.Home.Root> response) {
                if (response.body() == null) {
                    Toast.makeText(MainActivity6.this, "Internal server Error", Toast.LENGTH_SHORT).show();
                } else {

                    // Collect category items starting from the last category
                    List<CategoryItem> list = new ArrayList<>();
                    // i counts from 1 to the category count, so size - i walks the categories from
                    // last to first: with 3 categories it reads indexes 2, 1 and then 0.
                    for (int i = 1; i <= response.body().result.categories.size(); i++) {
                        Log.d("TAG", "onResponse: " + response.body().result.categories.size());
                        Log.d("TAG", "onResponsei: " + i);
                        list.addAll(response.body().result.categories.get(response.body().result.categories.size() - i).data);
                        // adp2 runs on every pass with the growing list and shuffles it in place,
                        // so each pass builds a new adapter; the last pass leaves all items shown
                        // in a random order.
                        adp2(list);
                        System.out.println("datassssssss" + list);

                        Log.d("TAG", "onResponsesize: " + response.body().result.categories.get(response.body().result.categories.size() - i).data);
                    }
                }
            }


            @Override
            public void onFailure(Call<com.talrilix.app.POJO2.Home.Root> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });
        // The manager and notification helper come from DownloadUtil; the listener registered here
        // must be removed in onDestroy, which is why it is kept in a field.
        DownloadManager downloadManager = DownloadUtil.getDownloadManager(this);

        DownloadNotificationHelper downloadnotificationhelper = DownloadUtil.getDownloadNotificationHelper(this);
        downloadManager.addListener(downloadListener = new DownloadManager.Listener() {
            @Override
            public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
                // Calls the interface's default method before building a notification for the new
                // state.
                DownloadManager.Listener.super.onDownloadChanged(downloadManager, download, finalException);
                OfflineVideoDownloadService offlineVideoDownloadService = new OfflineVideoDownloadService();

                Notification notification;
                Log.e("download.state===", download.state + "--");
                // Only the downloading, completed and failed states build a notification, each
                // using the request's custom data decoded as UTF-8 for its text.
                if (download.state == Download.STATE_DOWNLOADING) {
                    // The progress notification sums up every current download of the manager, not
                    // just the one that changed, and reports no unmet requirements.
                    notification = downloadnotificationhelper
                            .buildProgressNotification(MainActivity6.this,
                                    R.drawable.exo_ic_check, /* contentIntent= */ null,
                                    Util.fromUtf8Bytes(download.request.data),
                                    downloadManager.getCurrentDownloads(), /* notMetRequirements= */ 0);
                } else if (download.state == Download.STATE_COMPLETED) {

                    notification = downloadnotificationhelper
                            .buildDownloadCompletedNotification(MainActivity6.this,
                                    R.drawable.exo_ic_check, /* contentIntent= */ null,
                                    /* message= */ Util.fromUtf8Bytes(
                                            download.request.data));

                } else if (download.state == Download.STATE_FAILED) {
                    notification = downloadnotificationhelper
                            .buildDownloadFailedNotification(MainActivity6.this,
                                    R.drawable.exo_icon_stop, /* contentIntent= */ null,

                                    /* message= */ Util.fromUtf8Bytes(download.request.data));
                } else {
                    // Any other state, such as queued, stopped or removing, posts nothing, and the
                    // last notification for that download stays as it was.
                    return;
                }
                // Each download keeps one id, so its next state replaces its last notification.
                NotificationUtil.setNotification(MainActivity6.this, download.request.id.hashCode(), notification);


            }
        });
    }


    /**
     * Sets up a vertical list with this activity both as context and as the download listener for
     * each row; each call replaces the adapter.
     */
    public void adp(List<EpisodesSet> data) {
        try {
            recyclerView = findViewById(R.id.seasons);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new AdapterEpisodes(data, this, this);
            recyclerView.setAdapter(adapter);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the horizontal watch-next row. Shuffling changes the caller's own list, so any items
     * added to it later are appended after an already shuffled part.
     */
    public void adp2(List<CategoryItem> data) {
        try {
            recyclerView = findViewById(R.id.seriesnextss);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Shuffles in place, so the order shown changes on each call and the list given as
            // data comes back reordered.
            Collections.shuffle(data);
            AdapterWatchnext adapter = new AdapterWatchnext(this, data);
            recyclerView.setAdapter(adapter);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through onBackPressed, so the header back image and the system back key lead to the
     * same screen.
     */
    public void back() {
        try {
            onBackPressed();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the same confirm dialog as the age checks, anchored to the bottom of the screen, whose
     * confirm button opens the player with no extras.
     */
    public void showss() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.popups, null);
            TextView textView = view.findViewById(R.id.b1);
            TextView textView1 = view.findViewById(R.id.b2);
            builder.setView(view);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            // Placed at the bottom, unlike the horizontally centred dialogs built in onCreate.
            wlp.gravity = Gravity.BOTTOM;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity6.this, MainPlayerActivity.class);
                    startActivity(intent);

                    alertDialog.dismiss();

                }
            });
            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();

                }
            });
            alertDialog.show();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last MainActivity6 that reached onCreate, or null if none has or it was destroyed.
     */
    public static MainActivity6 getActivityInstance() {
        return INSTANCE;
    }

    /**
     * Returns the raw membership string: empty before the user-info reply, then whatever the
     * server sent.
     */
    public String getActiveMembership() {
        return active;
    }
    public String getSeriesName() {
        return seriesName;
    }

    /**
     * Opens the subscription plans screen; any failure to start it is printed and otherwise
     * ignored.
     */
    public void shows() {
        try {
            startActivity(new Intent(getApplicationContext(), Subscribeplans.class));
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets or clears the given bits in the window's flags while keeping the rest: with flags
     * 0b0110 and bits 0b0100, on gives 0b0110 and off gives 0b0010. setAttributes must follow, or
     * the change is never applied.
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
     * Starts MainActivity2 instead of calling super, so this activity is not finished by the back
     * key and stays in the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
        startActivity(intent);

    }

    /**
     * Removes the download listener first, so later download events do not build notifications for
     * a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        DownloadUtil.getDownloadManager(this).removeListener(downloadListener);
        // Clears the static handle only if no newer instance has replaced it, so destroying an
        // older screen does not wipe a live one.
        if (INSTANCE == this) {
            INSTANCE = null;
        }
        super.onDestroy();
    }

    /**
     * Called from an episode row; here it only fetches the shared download tracker and keeps it in
     * downloadTracker.
     */
    @Override
    public void downloadVideo(EpisodesSet url) {
        downloadTracker = DownloadUtil.getDownloadTracker(this);
    }
}
