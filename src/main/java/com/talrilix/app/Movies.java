/*
 * Shows one movie's detail page. onCreate reads the saved token, builds shared request headers and
 * fires three asynchronous requests: the user's membership, the movie's details, and a catalogue
 * that feeds the similar-titles row. The movie-details callback fills the views and wires the
 * trailer, play, rental and download buttons. Each button branches on the token, on the membership
 * flag stored by the user-info callback, and on the movie's own flags. Downloads go through the
 * shared download tracker and are also recorded in the local database by a background task.
 */
package com.talrilix.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadIndex;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talrilix.app.Activity.PaymentGetwayShow;
import com.talrilix.app.Database.AppDatabase;
import com.talrilix.app.Database.DatabaseClient;
import com.talrilix.app.Database.DownloadVideoInfo;
import com.talrilix.app.Database.DownloadVideoInfoDao;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.GetUserInfo.Root;
import com.talrilix.app.POJO2.Home.CategoryItem;
import com.talrilix.app.utils.CommonMethod;
import com.talrilix.app.utils.DownloadTracker;
import com.talrilix.app.utils.DownloadUtil;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Movies extends AppCompatActivity {
    /**
     * Points at the live page. It is set in onCreate and cleared in onDestroy only while it still
     * refers to the instance being destroyed.
     */
    static Movies INSTANCE;
    ImageView close;
    String names;


    Button plays, rental, trailer;
    ImageView poster, download;
    TextView seriesName, language, genres, castings, description, Episode, dir, production, producer, director;
    RecyclerView recyclerView_Episode, recyclerView_MoreLikeThis;

    SharedPreferences sharedPreferences;
    /**
     * active holds the server's membership flag as a string and is compared with "true". It stays
     * empty until the user-info response arrives, so a click before then takes the not-subscribed
     * path.
     */
    String store = "", active = "", Phone = "", mem = "";
    /**
     * An empty token means no signed-in user. The play and download handlers test for it to decide
     * whether to send the user to the login screen.
     */
    String token = "";

    /**
     * Shared by every request in this page that takes headers, so the Authorization entry added
     * below reaches the user-info call and the movie-details call alike.
     */
    Map<String, String> header;
    /**
     * Collects the field values from the config response. It is handed to the payment screen when
     * the rental button is used.
     */
    ArrayList<String> list = new ArrayList<>();
    private AppDatabase appDatabase;
    private DownloadTracker downloadTracker;
    CategoryItem content;
    private DownloadVideoInfoDao downloadVideoInfoDao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the static reference is in place before any other
        // setup runs.
        INSTANCE = Movies.this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ratriseriespage);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        // showHide sets the system UI visibility again. Each such call replaces the whole flag
        // set, so the flags passed in showHide are what remain after this point.
        showHide();
        appDatabase = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase();
        downloadVideoInfoDao = appDatabase.downloadVideoInfoDao();


        close = findViewById(R.id.img_close);
        poster = findViewById(R.id.img_poster);
        plays = findViewById(R.id.img_play);
        rental = findViewById(R.id.btn_rental);
        seriesName = findViewById(R.id.txt_seriesName);
        language = findViewById(R.id.txt_language);
        genres = findViewById(R.id.txt_action);
        castings = findViewById(R.id.txt_cast);
        description = findViewById(R.id.txt_description);
        recyclerView_Episode = findViewById(R.id.recyclerView_Episode);
        recyclerView_MoreLikeThis = findViewById(R.id.recyclerView_Similar);
        Episode = findViewById(R.id.txt_Episode);
        production = findViewById(R.id.production_house);
        producer = findViewById(R.id.producer_name);
        trailer = findViewById(R.id.btn_trailer);
        download = findViewById(R.id.downloads);
        dir = findViewById(R.id.txt_dir);
        // The episode list and its heading stay hidden on this page. A movie has no episodes, and
        // this code never makes them visible again.
        recyclerView_Episode.setVisibility(View.GONE);
        Episode.setVisibility(View.GONE);

        sharedPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        Log.d("TAG", "Token series : " + token);
        header = new HashMap<>();
        header.put("Accept", "*/*");
        header.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
        // The Authorization header is added only for a signed-in user and takes the form "Token "
        // followed by the saved token. Requests from a signed-out user carry only the first two
        // headers.
        if (!Objects.equals(token, "")) {
            header.put("Authorization", "Token " + token);
        }
        try {
            Webservice3.getClient3().GetUserInfo(header).enqueue(new Callback<Root>() {
                @Override
                public void onResponse(Call<Root> call, Response<Root> response) {
                    // A null body, such as from an error status, leaves active empty, so the
                    // membership-gated paths treat the user as not subscribed.
                    if (response.body() != null) {
                        active = response.body().result.has_active_membership;
                        Phone = response.body().result.phone;
                        Log.d("TAG", "onResponse: " + response.body().result);
                        Log.d("TAG", "onResponse: active  " + active);
                        // Reveals the download button only for an active membership. The
                        // movie-details callback may later hide it again if the file is already
                        // downloaded. Both callbacks change this button's visibility, so its final
                        // state depends on which response arrives last.
                        if (Objects.equals(active, "true")) {
                            download.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Root> call, Throwable t) {
                    Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });


        Intent movie = getIntent();
        // The caller passes the listed item as JSON under "content". It is parsed into the
        // premium-result type only to find the movie's name.
        String extra = movie.getStringExtra("content");
        Gson gson = new Gson();
        com.talrilix.app.POJO2.Premium.Result contents = gson.fromJson(extra, com.talrilix.app.POJO2.Premium.Result.class);
        Log.d("TAG", "onCreate: poster_size  " + movie.getStringExtra("poster_small_vertical_image"));
        Log.d("TAG", "onCreate: " + contents.name + "  " + contents.slug);
        Log.d("TAG", "onCreate names contents: " + contents.name);
        Log.d("TAG", "onCreate names banner : " + movie.getStringExtra("name"));
        // Prefers the name inside the JSON and falls back to the separate "name" extra when that
        // is null.
        String queryName = (contents.name == null) ? movie.getStringExtra("name") : contents.name;

        try {
            // Turns the name into a path key by lower-casing it and replacing each space with a
            // hyphen. For example, "The Last Road" becomes "the-last-road".
            Webservice3.getClient3().GetMovieData(queryName.toLowerCase(Locale.ROOT).replace(" ", "-"), header).enqueue(new Callback<com.talrilix.app.POJO2.Movie.Root>() {
                @Override
                public void onResponse(Call<com.talrilix.app.POJO2.Movie.Root> call, final Response<com.talrilix.app.POJO2.Movie.Root> response) {
                    final com.talrilix.app.POJO2.Movie.Root data = response.body();
                    // A missing body gets a toast and an early return. None of the buttons below
                    // get listeners in that case.
                    if (data == null) {
                        Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.d("TAG", "onResponse datas sss: " + data.result);
                    Log.d("TAG", "onResponse    : " + response.body().result);

                    // The server returns a relative image path, so the site host is prefixed
                    // before Picasso loads it into the poster.
                    String im = "https://www.videosite.example" + data.result.poster_small_horizontal_image;
                    Picasso.get().load(im).into(poster);
                    seriesName.setText(data.result.name);
                    language.setText(data.result.language);
                    mem = data.result.name;

                    description.setText(data.result.description);
                    dir.setText(data.result.director_name);
                    castings.setText(data.result.star_cast);
                    producer.setText(data.result.producer_name);
                    production.setText(data.result.production_house);
                    Log.d("TAG", "onResponse dated: " + data.result.created);
                    // Keeps only the first ten characters of the created timestamp, which is the
                    // yyyy-MM-dd part that the input format below expects.
                    String createdDate = data.result.created.substring(0, 10);
                    SimpleDateFormat month_date = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
                    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        input.parse(createdDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The rental button replaces play only when the movie is rental-type and the
                    // user holds no rental for it. For example, an amount of 49 and a tenure of 2
                    // give the label "Rent @ ₹ 49 for 2 day".
                    if (Objects.equals(data.result.purchase_type, "rental") && data.result.has_rental != true) {
                        plays.setVisibility(View.GONE);
                        rental.setVisibility(View.VISIBLE);
                        String a = "Rent @ \u20B9 " + data.result.rental_amount + " for " + data.result.rental_tenure_in_days + " day";
                        rental.setText(a);
                    }

                    // The trailer button stays hidden and gets no listener unless the server sends
                    // the flag as the string "true".
                    if (Objects.equals(response.body().result.show_trailer_flag, "true")) {
                        trailer.setVisibility(View.VISIBLE);
                        trailer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Titles rated "18+" first show a confirmation dialog built
                                    // from the popups layout. The b1 view opens the player with
                                    // the trailer link and the b2 view only closes the dialog.
                                    // Other ratings open the player at once.
                                    if (Objects.equals(data.result.age_rating, "18+")) {
                                        try {
                                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Movies.this);
                                            View view1 = getLayoutInflater().inflate(R.layout.popups, null);
                                            TextView b1 = view1.findViewById(R.id.b1);
                                            TextView b2 = view1.findViewById(R.id.b2);
                                            alertDialog.setView(view1);
                                            AlertDialog ad = alertDialog.create();
                                            // Touches outside the dialog do not dismiss it, so the
                                            // user must choose one of the two views.
                                            ad.setCanceledOnTouchOutside(false);
                                            // The transparent background lets the custom layout
                                            // draw its own shape. Clearing FLAG_DIM_BEHIND below
                                            // keeps the page behind it undimmed.
                                            ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            Window window = ad.getWindow();
                                            WindowManager.LayoutParams wlp = window.getAttributes();
                                            wlp.gravity = Gravity.CENTER_HORIZONTAL;
                                            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                            window.setAttributes(wlp);
                                            b1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent mov = new Intent(getApplicationContext(), MainActivity7.class);
                                                    mov.putExtra("link", data.result.trailer_link);
                                                    mov.putExtra("name", data.result.name);
                                                    startActivity(mov);
                                                    ad.dismiss();
                                                }
                                            });
                                            b2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ad.dismiss();
                                                }
                                            });
                                            ad.show();
                                        } catch (Exception | Error e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Intent mov = new Intent(getApplicationContext(), MainActivity7.class);
                                        mov.putExtra("link", data.result.trailer_link);
                                        mov.putExtra("name", data.result.name);
                                        startActivity(mov);
                                    }
                                } catch (Exception | Error e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    // Decides what play does, checked in this order. A user without a token goes
                    // to the login screen. A movie with no membership requirement plays at once. A
                    // required membership that is active plays, after the 18+ confirmation where
                    // it applies. A required membership that is not active opens the subscription
                    // plans.
                    plays.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // token and active are read when the click happens, not when the
                            // listener is attached. A membership response that arrives after this
                            // callback still affects the choice.
                            if (!token.equals("")) {
                                if (Objects.equals(data.result.membership_required, "true")) {
                                    if (Objects.equals(active, "true")) {
                                        if (Objects.equals(data.result.age_rating, "18+")) {
                                            try {
                                                AlertDialog.Builder ab = new AlertDialog.Builder(Movies.this);
                                                View view = getLayoutInflater().inflate(R.layout.popups, null);
                                                TextView b1 = view.findViewById(R.id.b1);
                                                TextView b2 = view.findViewById(R.id.b2);
                                                ab.setView(view);
                                                AlertDialog ad = ab.create();
                                                ad.setCanceledOnTouchOutside(false);
                                                ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                Window window = ad.getWindow();
                                                WindowManager.LayoutParams wlp = window.getAttributes();
                                                wlp.gravity = Gravity.CENTER_HORIZONTAL;
                                                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                                window.setAttributes(wlp);
                                                b1.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent mov = new Intent(Movies.this, MainActivity7.class);
                                                        mov.putExtra("link", data.result.video_link);
                                                        mov.putExtra("name", data.result.name);
                                                        startActivity(mov);
                                                        ad.dismiss();
                                                    }
                                                });
                                                b2.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ad.dismiss();
                                                    }
                                                });
                                                ad.show();
                                            } catch (Exception | Error e) {
                                                e.printStackTrace();
                                            }


                                        } else {
                                            Intent mov = new Intent(Movies.this, MainActivity7.class);
                                            mov.putExtra("link", data.result.video_link);
                                            mov.putExtra("name", data.result.name);
                                            startActivity(mov);
                                        }
                                    } else {
                                        // Reached when the movie needs a membership the user does
                                        // not have. It sends the user to the subscription plans
                                        // instead of the player.
                                        shows();
                                    }
                                } else {
                                    Intent mov = new Intent(Movies.this, MainActivity7.class);
                                    mov.putExtra("link", data.result.video_link);
                                    mov.putExtra("name", data.result.name);
                                    startActivity(mov);
                                }
                            } else {
                                Intent mov = new Intent(getApplicationContext(), MainActivity.class);
                                mov.putExtra("login", "login");
                                startActivity(mov);
                            }
                        }
                    });

                    rental.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Fetches the site config on each rental click and then opens the
                            // payment screen with the movie's id, name, price, validity and the
                            // "Movies" type.
                            Webservice3.getClient3().GetConfig().enqueue(new Callback<com.talrilix.app.POJO2.WebConfi.Root>() {
                                @Override
                                public void onResponse(Call<com.talrilix.app.POJO2.WebConfi.Root> call, Response<com.talrilix.app.POJO2.WebConfi.Root> response) {
                                    // A null body only shows a toast. The payment screen still
                                    // opens below, carrying whatever the list already holds, which
                                    // is empty on the first click.
                                    if (response.body() == null) {
                                        Toast.makeText(getApplicationContext(), "Internal Server Error", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Clearing first keeps repeated rental clicks from piling
                                        // up duplicate field names in the shared list.
                                        list.clear();
                                        for (int i = 0; i < response.body().result.size(); i++) {
                                            String s = response.body().result.get(i).field;
                                            list.add(s);
                                        }

                                    }
                                    Intent rent = new Intent(getApplicationContext(), PaymentGetwayShow.class);
                                    rent.putExtra("id", data.result.id);
                                    rent.putExtra("name", data.result.name);
                                    rent.putExtra("price", data.result.rental_amount);
                                    rent.putExtra("valid", data.result.rental_tenure_in_days);
                                    rent.putExtra("type", "Movies");
                                    rent.putStringArrayListExtra("WebList", list);
                                    startActivity(rent);
                                }

                                // A failed config request only logs, so the payment screen does
                                // not open.
                                @Override
                                public void onFailure(Call<com.talrilix.app.POJO2.WebConfi.Root> call, Throwable t) {
                                    Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                                }
                            });
                        }
                    });

                    // Uses the app-wide download manager so its index reflects downloads started
                    // from any page.
                    DownloadManager downloadManager = DownloadUtil.getDownloadManager(getApplicationContext());

                    DownloadIndex downloadIndex = downloadManager.getDownloadIndex();
                    // Hide the download button when this movie is already downloaded
                    try {
                        // Walks only completed downloads. Any request whose URI string equals this
                        // movie's video link hides the download button, so a finished download is
                        // not offered again.
                        DownloadCursor cursor = downloadIndex.getDownloads(Download.STATE_COMPLETED);
                        while (cursor.moveToNext()) {
                            Download download = cursor.getDownload();
                            download.request.uri.getLastPathSegment();
                            if ((String.valueOf(download.request.uri).equals(data.result.video_link))) {
                                // The loop's local variable named download hides the field of the
                                // same name, so the field has to be reached through Movies.this.
                                Movies.this.download.setVisibility(View.GONE);
                            }
                        }
                        // The cursor is closed after the walk to release the index query. An
                        // IOException from the index is rethrown unchecked out of the callback
                        // instead of being logged.
                        cursor.close();
                    } catch (IOException ioException) {
                        throw new RuntimeException(ioException);
                    }

                    try {
                        download.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Signed-out users go to the login screen. Signed-in users go
                                // through downloadVideoMovie, which checks the membership again.
                                if (!token.equals("")) {
                                    downloadVideoMovie(data.result.video_link, data.result.name, data.result.language, data.result.poster_small_horizontal_image, data.result.duration);
                                } else {
                                    Intent mov = new Intent(getApplicationContext(), MainActivity.class);
                                    mov.putExtra("login", "login");
                                    startActivity(mov);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<com.talrilix.app.POJO2.Movie.Root> call, Throwable t) {
                    Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        try {
            Webservice3.getClient3().GetSearchs().enqueue(new Callback<com.talrilix.app.POJO2.Home.Root>() {
                @Override
                public void onResponse(Call<com.talrilix.app.POJO2.Home.Root> call, Response<com.talrilix.app.POJO2.Home.Root> response) {
                    if (response.body() == null) {
                        Toast.makeText(Movies.this, "Internal server Error", Toast.LENGTH_SHORT).show();
                    } else {
                        List<com.talrilix.app.POJO2.Home.CategoryItem> products = new ArrayList<>();
                        // Walks the categories from last to first by counting i from 1 to size and
                        // reading index size - i. With three categories it adds the data of index
                        // 2, then 1, then 0.
                        for (int i = 1; i <= response.body().result.categories.size(); i++) {
                            Log.d("TAG", "onResponse: " + response.body().result.categories.size());
                            Log.d("TAG", "onResponsei: " + i);
                            products.addAll(response.body().result.categories.get(response.body().result.categories.size() - i).data);
                            // adp2 runs after each category is added. It rebuilds the
                            // similar-titles adapter every time, so the row shown in the end holds
                            // all categories' items in shuffled order.
                            adp2(products);
                            System.out.println("datassssssss" + products);
                            Log.d("TAG", "onResponsesize: " + response.body().result.categories.get(response.body().result.categories.size() - i).data);
                        }

                    }
                }

                @Override
                public void onFailure(Call<com.talrilix.app.POJO2.Home.Root> call, Throwable t) {
                    Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Records a page-view event through CommonMethod. The map carries the event id and the
        // page name "MoviePage".
        HashMap<String, String> eventId = new HashMap<>();
        eventId.put("eventId", "sFEuF822jb");
        eventId.put("PageName", "MoviePage");
        CommonMethod.extraEventTrack(eventId);

    }

    @Override
    protected void onDestroy() {
        // Clearing only when INSTANCE still points here keeps an older page being destroyed from
        // wiping the reference to a newer page.
        if (INSTANCE == this) {
            INSTANCE = null;
        }
        super.onDestroy();
    }

    /**
     * Calls the superclass back handling directly, so any back handling overridden in this class
     * is skipped. Any exception or error is logged and swallowed.
     */
    public void back() {
        try {
            super.onBackPressed();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the subscription plans page. Play uses it for a non-member and downloadVideoMovie uses
     * it when the membership is not active.
     */
    public void shows() {
        try {
            Intent sett = new Intent(getApplicationContext(), Subscribeplans.class);
            startActivity(sett);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets or clears the given flag bits on the activity's window and leaves all other bits as
     * they were. For example, on=true ORs FLAG_TRANSLUCENT_STATUS into the flags, and on=false
     * ANDs them with its complement, which removes only that bit.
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

    public void showHide() {
        try {
            // The translucent status bar is turned on only on KitKat, from API 19 up to but not
            // including 21. From Lollipop on, the status bar colour is set directly instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);

            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content draw under the status bar
                // while keeping insets steady. The call replaces the HIDE_NAVIGATION flag set
                // earlier in onCreate.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );


            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The translucent flag is cleared first because a translucent status bar would
                // override the transparent colours set next.
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);

            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a fresh horizontal layout manager and adapter on every call. The list is shuffled in
     * place, so the caller's list order changes as well.
     */
    public void adp2(List<com.talrilix.app.POJO2.Home.CategoryItem> products) {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView_MoreLikeThis.setLayoutManager(linearLayoutManager);
            recyclerView_MoreLikeThis.setItemAnimator(new DefaultItemAnimator());
            Collections.shuffle(products);
            AdapterWatchnext adapter = new AdapterWatchnext(this, products);
            recyclerView_MoreLikeThis.setAdapter(adapter);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a download only when the membership string is "true" and a link exists. Any other
     * case shows a toast and opens the subscription plans.
     */
    public void downloadVideoMovie(String movieLink, String name, String language, String imgUrl, String eTime) {
        if (Objects.equals(active, "true") && movieLink != null) {
            Toast.makeText(getApplicationContext(), "Downloading start, Please wait\u2026.", Toast.LENGTH_SHORT).show();
            // The tracker is fetched on each call and held in the field. The media item uses the
            // movie name both as its media id and as its title.
            downloadTracker = DownloadUtil.getDownloadTracker(Movies.this);
            MediaItem mediaItem =
                    new MediaItem.Builder()
                            .setUri(movieLink)
                            .setMediaId(name)
                            .setMediaMetadata(new MediaMetadata.Builder().setTitle(name).build())
                            .build();
            RenderersFactory renderersFactory =
                    DownloadUtil.buildRenderersFactory(Movies.this);
            // toggleDownload is passed the fragment manager and a renderers factory built for this
            // activity.
            downloadTracker.toggleDownload(getSupportFragmentManager(), mediaItem, renderersFactory);

            // The saved record reuses the episode-style fields of DownloadVideoInfo. The language
            // goes into ENumber and the duration into ETime.
            DownloadVideoInfo downloadVideoInfo = new DownloadVideoInfo();
            downloadVideoInfo.Elink = movieLink;
            downloadVideoInfo.EName = name;
            downloadVideoInfo.ENumber = language;
            downloadVideoInfo.imgUrl = imgUrl;
            downloadVideoInfo.ETime = eTime;
            Log.d("TAG", "downloadVideo: " + downloadVideoInfo.toString());
            // The record is saved through SaveDownloadInfo right after toggleDownload is called.
            new SaveDownloadInfo().execute(downloadVideoInfo);

        } else {
            Toast.makeText(getApplicationContext(), "Please Subscribe....", Toast.LENGTH_SHORT).show();
            Intent a = new Intent(getApplicationContext(), Subscribeplans.class);
            startActivity(a);
        }


    }

    /**
     * An inner class, so it reaches the activity's DAO. The insert runs in doInBackground on a
     * worker thread, keeping it off the UI thread.
     */
    class SaveDownloadInfo extends AsyncTask<DownloadVideoInfo, Void, Void> {
        @Override
        protected Void doInBackground(DownloadVideoInfo... downloadVideoInfoModels) {
            Log.d("TAG", "doInBackground: " + downloadVideoInfoModels[0].imgUrl);
            // Only the first argument is inserted. Any further records passed to execute are
            // ignored.
            downloadVideoInfoDao.insertDownloadVideoInfo(downloadVideoInfoModels[0]);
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
}
