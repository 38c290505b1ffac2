/*
 * Sets up libraries when the process starts and offers helpers to fetch poster banners and to warn
 * about a missing connection. onCreate installs MultiDex, builds the Room database and starts the
 * Trackier SDK. loadBanners reads the saved login token and fills a list asynchronously through
 * Retrofit.
 */
package com.talrilix.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.room.Room;

import com.talrilix.app.Database.AppDatabase;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.Banner.PosterBanner;
import com.talrilix.app.POJO2.Banner.Root;
import com.talrilix.app.R;
import com.trackier.sdk.TrackierSDK;
import com.trackier.sdk.TrackierSDKConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyApplication extends Application {
    Context context;
    Boolean checkConnection;
    static List<PosterBanner> posterBannerList = new ArrayList<>();
    Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        AppDatabase db = Room.databaseBuilder(
                getApplicationContext(),
                AppDatabase.class, "TaakDataBase")
                .build();


        String sdkKey = getResources().getString(R.string.sdkKey);
        // The SDK key comes from a string resource, and the environment is passed as the literal
        // development.
        TrackierSDKConfig config = new TrackierSDKConfig(this, sdkKey, "development");
        TrackierSDK.initialize(config);

    }

    /**
     * Starts an asynchronous request and returns a new list right away, before any response
     * arrives; the static field then holds that list. Callers see banners only after onResponse has
     * run. The response fills the list of its own call, so a later call does not repeat them.
     */
    public List<PosterBanner> loadBanners() {
        // The callback captures this local, which is the same list object stored in the static
        // field and returned at the end.
        List<PosterBanner> banners = posterBannerList = new ArrayList<>();
        try {
            SharedPreferences prefs = getSharedPreferences("UserInfo", MODE_PRIVATE);
            // With no saved token the header becomes Bearer followed by a space only.
            String token = prefs.getString("token", "");

            Map<String, String> header = new HashMap<>();
            header.put("Authorization", "Bearer " + token);

            // Logs only whether a token exists, never its value.
            Log.d("TAG", "onCreate: token " + (token.isEmpty() ? "missing" : "present"));

            Webservice3.getClient3().GetBanner(header).enqueue(new Callback<Root>() {
                @Override
                public void onResponse(Call<Root> call, Response<Root> response) {

                    // Retrofit gives a null body for unsuccessful HTTP responses, so those leave
                    // the list empty and log nothing.
                    if (response.body() != null) {

                        banners.addAll(response.body().result.poster_banner);
                        Log.d("TAG", "onResponseBanner  : " + response.body().result.poster_banner);
                    }

                }

                @Override
                public void onFailure(Call<Root> call, Throwable t) {

                    // Network or parsing failures are only logged, and the returned list stays
                    // empty.
                    Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        return posterBannerList;
    }

    /**
     * The dialog cannot be closed with back or an outside tap, but the Ok button's null listener
     * still dismisses it.
     */
    public void showNoActiveInternetConnection(Activity activity){
        new AlertDialog.Builder(activity)
                .setTitle("check")
                .setMessage("No active internet connection.")
                .setCancelable(false)
                .setPositiveButton("Ok",null)
                .create()
                .show();
    }

}
