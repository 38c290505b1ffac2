/*
 * Shows a series detail screen. It reads a serialized content object from the launching intent,
 * then fetches the user's membership flag, the series details and a set of related titles from web
 * services. The results fill the poster, the text fields, a horizontal episode row and a shuffled
 * "more like this" row. The series response decides whether the rent, trailer and play buttons are
 * set up. Their click handlers branch on the login token, the membership flag, the first episode's
 * membership flag and an "18+" age rating before opening the player, payment, subscription or
 * login screen. Fields written by the network callbacks are read later by those handlers, by the
 * public getters reached through the static INSTANCE, and by the episode download callback, which
 * starts a media download and stores episode info in the local database.
 */
package com.talrilix.app;

import android.app.Activity;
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
import com.talrilix.app.POJO2.Series.EpisodesSet;
import com.talrilix.app.utils.CommonMethod;
import com.talrilix.app.utils.DownloadTracker;
import com.talrilix.app.utils.DownloadUtil;
import com.squareup.picasso.Picasso;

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

/**
 * Implements the episode adapter's listener so that AdapterEpisodes, built in adp with this
 * activity as listener, can call downloadVideo back for a tapped episode.
 */
public class SeriesPage extends AppCompatActivity implements AdapterEpisodes.AdapterEpisodeOnclickListner {

    ImageView close;
    ImageView poster;
    /**
     * Assigned at the start of onCreate, so it points to the most recently created page; it stays
     * null until a page has been created.
     */
    static SeriesPage INSTANCE;
    Button plays, rental, trailer;
    /**
     * Genre text built by prepending each genre name plus " | " in the series callback; it is
     * reused in extraInfo and in the player's "extraInfo" extra.
     */
    String store = "";
    /**
     * Holds "age rating, genres", for example "18+, Drama | Crime | ", once the series response
     * arrives; it is null before that.
     */
    String extraInfo;
    TextView seriesName, language, genres, castings, description, production, producer, dir;
    RecyclerView recyclerView_Episode, recyclerView_MoreLikeThis;
    String names;
    /**
     * Membership flag from the user info call, compared against the string "true"; it stays ""
     * until that response arrives or if the body is null.
     */
    String active = "";
    String Phone = "";
    /**
     * Series name from the series response, returned by getSeriesName; it is empty until that
     * response arrives.
     */
    String mem = "";
    /**
     * Deserialized from the "content" intent extra; it supplies the series name and is logged as
     * JSON when the player starts.
     */
    com.talrilix.app.POJO2.Premium.Result content;
    /**
     * Login token from preferences; "" means not logged in, which sends play taps to the login
     * screen and leaves out the Authorization header.
     */
    String token = "";
    String ageRate = "";
    private DownloadTracker downloadTracker;
    /**
     * Request headers shared by the user info call and the series call; built once in onCreate
     * before either request is queued.
     */
    Map<String, String> header;
    /**
     * Payment config field names sent to the payment screen; it is reused across rent taps and
     * cleared each time a config response with a body arrives.
     */
    ArrayList<String> list = new ArrayList<>();
    SharedPreferences sharedPreferences;

    private AppDatabase appDatabase;
    private DownloadVideoInfoDao downloadVideoInfoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before any view work so that getActivityInstance can already return this page while
        // its callbacks are pending.
        INSTANCE = this;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ratriseriespage);

        // showHide, called next, calls setSystemUiVisibility again on API 19 and above, and that
        // call replaces this value instead of adding to it, so the call order matters.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        showHide();

        // The DAO obtained here is used later by SaveDownloadInfo on a background thread.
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
        production = findViewById(R.id.production_house);
        producer = findViewById(R.id.producer_name);
        trailer = findViewById(R.id.btn_trailer);
        dir = findViewById(R.id.txt_dir);

        // A missing "token" key yields "", the same value the rest of the class treats as logged
        // out.
        sharedPreferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");

        Log.d("TAG", "Token series : " + token);

        header = new HashMap<>();
        header.put("Accept", "*/*");
        header.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");

        // Adds "Authorization: Token <token>" only for a logged-in user, so anonymous requests
        // carry just the Accept and User-Agent entries.
        if (!Objects.equals(token, "")) {
            header.put("Authorization", "Token " + token);
        }

        try {
            // Runs asynchronously and independently of the series call below, so active may still
            // be "" when the user first taps play.
            Webservice3.getClient3().GetUserInfo(header).enqueue(new Callback<Root>() {
                @Override
                public void onResponse(Call<Root> call, Response<Root> response) {

                    // A null body, such as from an error status, leaves active and Phone
                    // unchanged.
                    if (response.body() != null) {

                        active = response.body().result.has_active_membership;
                        Phone = response.body().result.phone;

                        Log.d("TAG", "onResponse: " + response.body().result);
                        Log.d("TAG", "onResponse: active  " + active);
                    }
                }

                @Override
                public void onFailure(Call<Root> call, Throwable t) {
                    Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                }
            });
        } catch (Exception d) {
            d.printStackTrace();
        }


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        String gson = intent.getStringExtra("content");
        content = new Gson().fromJson(gson, com.talrilix.app.POJO2.Premium.Result.class);

        // Logs the small poster extra; its value is not used anywhere else in the class.
        Log.d("TAG", "onCreate: poster_size  "+intent.getStringExtra("poster_small_vertical_image"));

        // The series name comes from the JSON when present, otherwise from the separate "name"
        // extra; it is used only to build the request path below.
        if (content.name == null) {
            names = intent.getStringExtra("name");
        } else {
            names = content.name;
        }


        try {
            // The name is lowercased with Locale.ROOT and each space becomes a hyphen, for example
            // "The Night Shift" becomes "the-night-shift". Other punctuation is left as it is.
            Webservice3.getClient3().GetSeries(names.toLowerCase(Locale.ROOT).replace(" ", "-"), header).enqueue(new Callback<com.talrilix.app.POJO2.Series.Root>() {
                @Override
                public void onResponse(Call<com.talrilix.app.POJO2.Series.Root> call, Response<com.talrilix.app.POJO2.Series.Root> response) {

                    com.talrilix.app.POJO2.Series.Root data = response.body();
                    // A null body only shows a toast, so the views keep their layout defaults and
                    // the play button has no listener.
                    if (data == null) {
                        Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d("TAG", "onResponse    : " + response.body().result);
                        // The poster path from the response is appended to a fixed host before
                        // Picasso loads it into the header image.
                        Picasso.get().load("https://www.media-host.example" + data.result.poster_large_horizontal_image).into(poster);
                        seriesName.setText(data.result.name);
                        language.setText(data.result.language);
                        mem = data.result.name;
                        producer.setText(data.result.producer_name);
                        production.setText(data.result.production_house);
                        ageRate = data.result.age_rating;
                        // Each name is put in front of the existing text. With genres [Crime,
                        // Drama], store goes from "" to "Crime | " and then to "Drama | Crime | ",
                        // so the displayed order is reversed and ends with a separator.
                        for (int i = 0; i < data.result.genres.size(); i++) {
                            store = data.result.genres.get(i).name + " | " + store;

                        }

                        genres.setText(store);
                        description.setText(data.result.description);
                        dir.setText(data.result.director_name);
                        castings.setText(data.result.star_cast);
                        extraInfo = data.result.age_rating + ", " + store;

                        // The rent button is set up only for a "rental" series the user has not
                        // rented; in that case the play button is hidden. Otherwise both keep
                        // their layout visibility.
                        if (Objects.equals(data.result.purchase_type, "rental")) {
                            if (!data.result.has_rental) {
                                plays.setVisibility(View.GONE);
                                rental.setVisibility(View.VISIBLE);
                                // With rental_amount 49 and rental_tenure_in_days 7 the label
                                // reads "Rent @ ₹ 49 for 7 day".
                                rental.setText("Rent @ \u20B9 " + data.result.rental_amount + " for " + data.result.rental_tenure_in_days + " day");
                                rental.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The config is fetched again on every rent tap, and the
                                        // payment screen opens only after that response arrives; a
                                        // failed request only logs.
                                        Webservice3.getClient3().GetConfig().enqueue(new Callback<com.talrilix.app.POJO2.WebConfi.Root>() {
                                            @Override
                                            public void onResponse(Call<com.talrilix.app.POJO2.WebConfi.Root> call, Response<com.talrilix.app.POJO2.WebConfi.Root> response) {
                                                if (response.body() == null) {
                                                    Toast.makeText(getApplicationContext(), "Internal Server Error", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // Clearing first keeps repeated taps from appending
                                                    // the same fields again.
                                                    list.clear();
                                                    for (int i = 0; i < response.body().result.size(); i++) {
                                                        list.add(response.body().result.get(i).field);
                                                    }
                                                }
                                                // The payment screen is started in both branches, so
                                                // after a null body it receives whatever the list
                                                // held from an earlier tap, or an empty list.
                                                Intent rent = new Intent(getApplicationContext(), PaymentGetwayShow.class);
                                                rent.putExtra("id", data.result.id);
                                                rent.putExtra("name", data.result.name);
                                                rent.putExtra("price", data.result.rental_amount);
                                                rent.putExtra("valid", data.result.rental_tenure_in_days);
                                                rent.putExtra("type", "Series");
                                                rent.putStringArrayListExtra("WebList", list);
                                                startActivity(rent);
                                            }

                                            @Override
                                            public void onFailure(Call<com.talrilix.app.POJO2.WebConfi.Root> call, Throwable t) {
                                                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                                            }
                                        });
                                    }
                                });
                            }
                        }

                        // Fills the episode row whether or not the rental branch ran; the row's
                        // download taps come back through downloadVideo.
                        adp(data.result.episodes_set);

                        // The trailer flag arrives as a string and only the exact value "true"
                        // shows the button.
                        if (Objects.equals(response.body().result.show_trailer_flag, "true")) {

                            trailer.setVisibility(View.VISIBLE);
                            trailer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try {
                                        // 18+ content asks for confirmation first
                                        if (Objects.equals(data.result.age_rating, "18+")) {

                                            try {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(SeriesPage.this);
                                                final View customLayout = getLayoutInflater().inflate(R.layout.popups, null);

                                                // b1 goes on to the trailer and b2 only closes the
                                                // dialog.
                                                TextView confirmButton = customLayout.findViewById(R.id.b1);
                                                TextView cancelButton = customLayout.findViewById(R.id.b2);
                                                builder.setView(customLayout);

                                                final AlertDialog alertDialog = builder.create();
                                                // Touches outside do not close the dialog, so the
                                                // user has to pick one of the two buttons.
                                                alertDialog.setCanceledOnTouchOutside(false);
                                                // A transparent window background lets the custom
                                                // popup layout show its own shape. Clearing
                                                // FLAG_DIM_BEHIND below keeps the page behind from
                                                // being darkened.
                                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                Window dialogWindow = alertDialog.getWindow();
                                                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

                                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                                                layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                                dialogWindow.setAttributes(layoutParams);


                                                confirmButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        // The trailer screen gets the trailer link and
                                                        // series name; the dialog is dismissed after the
                                                        // start call.
                                                        Intent trailer2 = new Intent(getApplicationContext(), MainActivity7.class);
                                                        trailer2.putExtra("link", data.result.trailer_link);
                                                        trailer2.putExtra("name", data.result.name);
                                                        startActivity(trailer2);

                                                        alertDialog.dismiss();
                                                    }
                                                });

                                                cancelButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        alertDialog.dismiss();

                                                    }
                                                });

                                                alertDialog.show();
                                            } catch (Exception | Error e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // Titles without the exact "18+" rating open the
                                            // trailer directly with the same extras as the
                                            // confirmed path.
                                            Intent trailer2 = new Intent(getApplicationContext(), MainActivity7.class);
                                            trailer2.putExtra("link", data.result.trailer_link);
                                            trailer2.putExtra("name", data.result.name);
                                            startActivity(trailer2);

                                        }
                                    } catch (Exception | Error e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }

                        Log.d("TAG", "Phone: " + Phone);

                        // The decision order is: no token opens login. Next, when the first
                        // episode requires membership and active is not "true", the subscription
                        // screen opens. Otherwise an "18+" rating asks for confirmation and any
                        // other rating starts the player at once.
                        plays.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {
                                    // Compares the token read in onCreate, so logging in elsewhere
                                    // does not change this page until it is created again.
                                    if (!token.equals("")) {

                                        // Only the first episode's flag decides the whole series.
                                        // An empty episode list makes get(0) throw, which the
                                        // outer catch logs, so the tap does nothing.
                                        if (Objects.equals(data.result.episodes_set.get(0).membership_required, "true")) {

                                            // Read at tap time; if the user info response has not
                                            // arrived yet, active is still "" and the user is sent
                                            // to subscribe.
                                            if (Objects.equals(active, "true")) {
                                                if (Objects.equals(data.result.age_rating, "18+")) {

                                                    try {
                                                        AlertDialog.Builder builder = new AlertDialog.Builder(SeriesPage.this);
                                                        final View customLayout = getLayoutInflater().inflate(R.layout.popups, null);

                                                        TextView confirmButton = customLayout.findViewById(R.id.b1);
                                                        TextView cancelButton = customLayout.findViewById(R.id.b2);
                                                        builder.setView(customLayout);

                                                        final AlertDialog alertDialog = builder.create();
                                                        alertDialog.setCanceledOnTouchOutside(false);
                                                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                        Window dialogWindow = alertDialog.getWindow();
                                                        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

                                                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                                                        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                                        dialogWindow.setAttributes(layoutParams);


                                                        confirmButton.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {

                                                                // The player gets the first episode's link and name,
                                                                // the series name under "kksss", the rating and
                                                                // genre text, and under "test" every episode link in
                                                                // list order.
                                                                Intent intent1 = new Intent(getApplicationContext(), MainPlayerActivity.class);
                                                                intent1.putExtra("link", data.result.episodes_set.get(0).video_link);
                                                                intent1.putExtra("name", data.result.episodes_set.get(0).name);
                                                                intent1.putExtra("kksss", data.result.name);
                                                                intent1.putExtra("extraInfo", data.result.age_rating + ", " + store);
                                                                Log.d("TAG", "onClickddddassdsds: " + new Gson().toJson(content));
                                                                // This local list shadows the payment config field,
                                                                // so building the playlist never touches the rent
                                                                // data.
                                                                ArrayList<String> list = new ArrayList<>();
                                                                for (int i = 0; i < data.result.episodes_set.size(); i++) {
                                                                    list.add(data.result.episodes_set.get(i).video_link);
                                                                }

                                                                intent1.putStringArrayListExtra("test", list);
                                                                startActivity(intent1);
                                                                alertDialog.dismiss();
                                                            }
                                                        });

                                                        cancelButton.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                alertDialog.dismiss();

                                                            }
                                                        });

                                                        alertDialog.show();
                                                    } catch (Exception | Error e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    // Same extras as the confirmed path, without a
                                                    // dialog, for members watching titles not rated
                                                    // "18+".
                                                    Intent intent1 = new Intent(getApplicationContext(), MainPlayerActivity.class);
                                                    intent1.putExtra("link", data.result.episodes_set.get(0).video_link);
                                                    intent1.putExtra("name", data.result.episodes_set.get(0).name);
                                                    intent1.putExtra("kksss", data.result.name);
                                                    intent1.putExtra("extraInfo", data.result.age_rating + ", " + store);
                                                    Log.d("TAG", "onClickddddassdsds: " + new Gson().toJson(content));
                                                    ArrayList<String> list = new ArrayList<>();
                                                    for (int i = 0; i < data.result.episodes_set.size(); i++) {
                                                        list.add(data.result.episodes_set.get(i).video_link);
                                                    }

                                                    intent1.putStringArrayListExtra("test", list);
                                                    startActivity(intent1);
                                                }
                                            } else {
                                                shows();
                                            }
                                        } else {
                                            // Episodes that need no membership skip the membership
                                            // check but still get the "18+" confirmation.
                                            if (Objects.equals(data.result.age_rating, "18+")) {

                                                try {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(SeriesPage.this);
                                                    final View customLayout = getLayoutInflater().inflate(R.layout.popups, null);

                                                    TextView confirmButton = customLayout.findViewById(R.id.b1);
                                                    TextView cancelButton = customLayout.findViewById(R.id.b2);
                                                    builder.setView(customLayout);

                                                    final AlertDialog alertDialog = builder.create();
                                                    alertDialog.setCanceledOnTouchOutside(false);
                                                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                    Window dialogWindow = alertDialog.getWindow();
                                                    WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

                                                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                                                    layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                                    dialogWindow.setAttributes(layoutParams);


                                                    confirmButton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                            Intent intent1 = new Intent(getApplicationContext(), MainPlayerActivity.class);
                                                            intent1.putExtra("link", data.result.episodes_set.get(0).video_link);
                                                            intent1.putExtra("name", data.result.episodes_set.get(0).name);
                                                            intent1.putExtra("kksss", data.result.name);
                                                            intent1.putExtra("extraInfo", data.result.age_rating + ", " + store);
                                                            Log.d("TAG", "onClickddddassdsds: " + new Gson().toJson(content));
                                                            ArrayList<String> list = new ArrayList<>();
                                                            for (int i = 0; i < data.result.episodes_set.size(); i++) {
                                                                list.add(data.result.episodes_set.get(i).video_link);
                                                            }

                                                            intent1.putStringArrayListExtra("test", list);
                                                            startActivity(intent1);
                                                            alertDialog.dismiss();
                                                        }
                                                    });

                                                    cancelButton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            alertDialog.dismiss();

                                                        }
                                                    });

                                                    alertDialog.show();
                                                } catch (Exception | Error e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // Starts playback from the first episode, with the
                                                // full episode link list, for free titles not rated
                                                // "18+".
                                                Intent intent1 = new Intent(getApplicationContext(), MainPlayerActivity.class);
                                                intent1.putExtra("link", data.result.episodes_set.get(0).video_link);
                                                intent1.putExtra("name", data.result.episodes_set.get(0).name);
                                                intent1.putExtra("kksss", data.result.name);
                                                intent1.putExtra("extraInfo", data.result.age_rating + ", " + store);
                                                Log.d("TAG", "onClickddddassdsds: " + new Gson().toJson(content));
                                                ArrayList<String> list = new ArrayList<>();
                                                for (int i = 0; i < data.result.episodes_set.size(); i++) {
                                                    list.add(data.result.episodes_set.get(i).video_link);
                                                }

                                                intent1.putStringArrayListExtra("test", list);
                                                startActivity(intent1);
                                            }
                                        }
                                    } else {
                                        // A logged-out tap opens MainActivity with the "login"
                                        // extra set, and no series data is passed along.
                                        Intent intent1 = new Intent(getApplicationContext(), MainActivity.class);
                                        intent1.putExtra("login", "login");
                                        startActivity(intent1);
                                    }
                                } catch (Exception | Error e) {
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


        try {
            // Related titles come from a separate search endpoint with no headers, so the request
            // does not depend on the login token.
            Webservice3.getClient3().GetSearchs().enqueue(new Callback<com.talrilix.app.POJO2.Home.Root>() {
                @Override
                public void onResponse(Call<com.talrilix.app.POJO2.Home.Root> call, Response<com.talrilix.app.POJO2.Home.Root> response) {
                    if (response.body() == null) {
                        Toast.makeText(SeriesPage.this, "Internal server Error", Toast.LENGTH_SHORT).show();

                    } else {
                        // Raw list that gathers the data items of every category into one flat
                        // list for the similar row.
                        ArrayList list = new ArrayList<com.talrilix.app.POJO2.Home.CategoryItem>();

                        // categories are collected from last to first
                        for (int i = 1; i <= response.body().result.categories.size(); i++) {

                            Log.d("TAG", "onResponse: " + response.body().result.categories.size());
                            Log.d("TAG", "onResponsei: " + i);
                            list.addAll(response.body().result.categories.get(response.body().result.categories.size() - i).data);

                            // Called after each category is appended, so the row's adapter is
                            // rebuilt and the growing list is shuffled in place each time; the
                            // final call shows every item.
                            adp2(list);

                            System.out.println("datassssssss" + list);

                            Log.d("TAG", "onResponsesize: " + response.body().result.categories.get(response.body().result.categories.size() - i).data);
                        }

                    }
                }

                @Override
                public void onFailure
                        (Call<com.talrilix.app.POJO2.Home.Root> call, Throwable t) {

                    Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The analytics event carries a fixed event id and this page's name, and it is sent once
        // per onCreate, regardless of how the network calls turn out.
        HashMap<String, String> map = new HashMap<>();
        map.put("eventId", "sFEuF822jb");
        map.put("PageName", "SeriesPage");

        CommonMethod.extraEventTrack(map);

    }

    /**
     * Opens MainActivity2 instead of calling super, so this page is not finished and stays on the
     * back stack; the close icon takes the same path.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
        startActivity(intent);

    }

    /**
     * Lets the layout draw behind the status and navigation bars. The order of the version checks
     * matters, because the translucent status flag set for API 19–20 is cleared again on API 21
     * and above, where transparent bar colors are used instead.
     */
    public void showHide() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * ORs the bits into the window flags when on is true, and otherwise clears them with an AND of
     * their complement. For example, flags 0b0110 with bits 0b0100 and on false become 0b0010. The
     * attributes must be set back for the change to apply.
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
     * Builds a horizontal episode list. This activity is passed as both context and click
     * listener, which is how downloadVideo gets called back.
     */
    public void adp(List<EpisodesSet> result) {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView_Episode.setLayoutManager(layoutManager);
            recyclerView_Episode.setItemAnimator(new DefaultItemAnimator());
            AdapterEpisodes adapterEpisodes = new AdapterEpisodes(result, this, this);
            recyclerView_Episode.setAdapter(adapterEpisodes);

        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Collections.shuffle changes the caller's list in place, so the list passed in from the
     * search callback is reordered on every call.
     */
    public void adp2(List<CategoryItem> result) {
        try {

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView_MoreLikeThis.setLayoutManager(layoutManager);
            recyclerView_MoreLikeThis.setItemAnimator(new DefaultItemAnimator());
            Collections.shuffle(result);
            AdapterWatchnext watchnextAdapter = new AdapterWatchnext(SeriesPage.this, result);
            recyclerView_MoreLikeThis.setAdapter(watchnextAdapter);

        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the page stored by onCreate, or null if no page has been created yet.
     */
    public static SeriesPage getActivityInstance() {
        return INSTANCE;
    }

    /**
     * Returns the raw membership string from the user info call: "" before the response and the
     * server's value after it.
     */
    public String getActiveMembership() {
        return active;
    }

    /**
     * Returns "" until the series response sets it.
     */
    public String getAgeRate() {
        return ageRate;
    }

    /**
     * Returns the name from the series response rather than the name used to build the request
     * path.
     */
    public String getSeriesName() {
        return mem;
    }

    /**
     * Returns null until the series response sets it; afterwards it has the rating-and-genres form
     * shown on the field.
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Opens the subscription plans screen. Failures are only logged, so callers get no signal
     * back.
     */
    public void shows() {
        try {
            Intent intent1 = new Intent(getApplicationContext(), Subscribeplans.class);
            startActivity(intent1);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires active to equal "true" and a non-null video link. Anything else, including a
     * membership response that has not arrived yet, shows a toast and opens the subscription plans
     * screen instead.
     */
    @Override
    public void downloadVideo(EpisodesSet model) {

        if (Objects.equals(active, "true") && model.video_link != null) {
            Toast.makeText(getApplicationContext(), "Downloading start, Please wait\u2026.", Toast.LENGTH_SHORT).show();
            downloadTracker = DownloadUtil.getDownloadTracker(this);

            // The episode name is used as both the media id and the title, so the tracker tells
            // episodes apart by name.
            MediaItem mediaItem =
                    new MediaItem.Builder()
                            .setUri(model.video_link)
                            .setMediaId(model.name)
                            .setMediaMetadata(new MediaMetadata.Builder().setTitle(model.name).build())
                            .build();

            RenderersFactory renderersFactory = DownloadUtil.buildRenderersFactory(this);

            downloadTracker.toggleDownload(getSupportFragmentManager(), mediaItem, renderersFactory);

            Log.d("TAG", "downloadVideo: " + model);
            // The database record is built and queued right after the toggleDownload call, without
            // waiting for the download tracker's outcome.
            DownloadVideoInfo videoInfo = new DownloadVideoInfo();
            videoInfo.Elink = model.video_link;
            videoInfo.EName = model.name;
            videoInfo.ENumber = model.episode_number;
            videoInfo.imgUrl = model.poster_small_horizontal_image;
            videoInfo.ETime = model.duration;
            Log.d("TAG", "downloadVideo: " + videoInfo.toString());
            // Runs the insert through SaveDownloadInfo so the database write happens off the main
            // thread.
            new SaveDownloadInfo().execute(videoInfo);
        } else {
            Toast.makeText(getApplicationContext(), "Please Subscribe....", Toast.LENGTH_SHORT).show();
            Intent intent1 = new Intent(getApplicationContext(), Subscribeplans.class);
            startActivity(intent1);
        }
    }

    /**
     * Background task that writes one episode record with the activity's DAO. Its pre- and
     * post-execute hooks do nothing beyond calling super.
     */
    class SaveDownloadInfo extends AsyncTask<DownloadVideoInfo, Void, Void> {

        @Override
        protected Void doInBackground(DownloadVideoInfo... videoInfos) {
            Log.d("TAG", "doInBackground: " + videoInfos[0].imgUrl);

            // Only the first argument is stored; downloadVideo always passes exactly one record.
            downloadVideoInfoDao.insertDownloadVideoInfo(videoInfos[0]);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

        }
    }
}
