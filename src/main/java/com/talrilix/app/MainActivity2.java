/*
 * Builds the home screen. The application object's banner list feeds a ViewPager2 carousel, and
 * one GetHome call fills the categories container through addRow, one horizontal poster row per
 * category. sliderRunnable drives the carousel on a main-looper handler: onResume starts it half a
 * second after the screen resumes and onPause removes it, so it only ticks while the screen is in
 * front. bottomNavigation is static so that MainActivity4 and MainActivity5 wire their own bars
 * through it, each passing its own menu item id.
 */
package com.talrilix.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.Banner.PosterBanner;
import com.talrilix.app.POJO2.Home.Category;
import com.talrilix.app.POJO2.Home.Root;
import com.talrilix.app.utils.FadeOutPageTransformer;
import com.talrilix.app.utils.MyApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home: the banner carousel, one horizontal row of posters per home category, and the bottom
 * navigation. Guests browse it too; a token only adds the Authorization header.
 */
public class MainActivity2 extends AppCompatActivity {
    ViewPager2 viewPager2;
    SliderAdapter2 sliderAdapter2;
    LinearLayout categories;
    /**
     * Bound to the main looper, so each tick touches the pager on the UI thread. The same handler
     * must be used to post and to remove the runnable, or onPause would not stop it.
     */
    Handler sliderHandler = new Handler(Looper.getMainLooper());
    /**
     * Banner count the pager was last told of.
     */
    int shown = 0;
    /**
     * Empty string when no one is signed in, which is the getString default below.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        viewPager2 = findViewById(R.id.viewPagerImageSlider);
        categories = findViewById(R.id.categories);
        bottomNavigation(this, R.id.home);

        // The list may still be empty at this point. Each tick compares the adapter's count with
        // shown and refreshes the pager when they differ.
        List<PosterBanner> posterBanners = ((MyApplication) getApplication()).loadBanners();
        sliderAdapter2 = new SliderAdapter2(posterBanners, viewPager2, MainActivity2.this);
        viewPager2.setAdapter(sliderAdapter2);
        viewPager2.setPageTransformer(new FadeOutPageTransformer());

        SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        // Accept is always sent. Authorization is added only when a token is stored, as "Token "
        // plus the token, so guests make the same call without it.
        Map<String, String> header = new HashMap<>();
        header.put("Accept", "*/*");
        if (!Objects.equals(token, "")) {
            header.put("Authorization", "Token " + token);
        }
        try {
            // Retrofit on Android delivers onResponse and onFailure on the main thread, which is
            // why the callbacks may change views directly.
            Webservice3.getClient3().GetHome(header).enqueue(new Callback<Root>() {
                @Override
                public void onResponse(Call<Root> call, Response<Root> response) {
                    // A null body covers error statuses as well as empty replies, because Retrofit
                    // puts an error reply's content in errorBody instead.
                    if (response.body() == null) {
                        Toast.makeText(MainActivity2.this, "Internal server Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Clearing first keeps a repeated reply from doubling the rows. For example,
                    // categories A and B leave exactly two rows, in the server's order.
                    categories.removeAllViews();
                    for (Category category : response.body().result.categories) {
                        addRow(category);
                    }
                }

                @Override
                public void onFailure(Call<Root> call, Throwable t) {
                    // On a failed call nothing but a log line happens: the carousel keeps running
                    // and no rows appear.
                    Log.d("TAG", "GetHome onFailure: " + t.getLocalizedMessage());
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the category's title and its posters as one horizontal row under the carousel.
     */
    void addRow(Category category) {
        // attachToRoot false gives the row the container's layout params without adding it, so the
        // addView below adds it exactly once.
        View row = getLayoutInflater().inflate(R.layout.home_category_row, categories, false);
        TextView title = row.findViewById(R.id.txt_category);
        RecyclerView recyclerView = row.findViewById(R.id.recyclerView_row);
        title.setText(category.name);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each row gets its own adapter over category.data, with the posters in the order the
        // server lists them.
        recyclerView.setAdapter(new AdapterWatchnext(MainActivity2.this, category.data));
        categories.addView(row);
    }

    /**
     * test() hands back its list before the banners arrive, so each tick first tells the pager
     * when the list has grown, and otherwise moves on to the next banner.
     */
    Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            // For example, with shown at 0 and three banners loaded, one tick sets shown to 3 and
            // refreshes without moving the page. The tick after that advances one page.
            if (sliderAdapter2.getItemCount() != shown) {
                shown = sliderAdapter2.getItemCount();
                sliderAdapter2.notifyDataSetChanged();
            } else if (shown > 0) {
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
            }
            // Reposting itself every 3000 ms keeps the loop going until onPause removes it.
            sliderHandler.postDelayed(this, 3000);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The first tick comes 500 ms after resume, and later ticks come every 3 s.
        sliderHandler.postDelayed(sliderRunnable, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the pending tick so the slider stops while the screen is hidden; the next
        // onResume posts it again.
        sliderHandler.removeCallbacks(sliderRunnable);
    }

    /**
     * The bottom navigation of the tab screens, handled as MainActivity14 handles its own: the
     * screen's item is selected before the listener is attached, and tapping it again stays put.
     */
    static void bottomNavigation(AppCompatActivity activity, int selected) {
        // findViewById runs on the caller, so every calling layout must contain R.id.boom.
        BottomNavigationView bottomNavigationView = activity.findViewById(R.id.boom);
        bottomNavigationView.setSelectedItemId(selected);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Class<?> screen;
                switch (item.getItemId()) {
                    case R.id.home:
                        screen = MainActivity2.class;
                        break;
                    case R.id.menu:
                        screen = MainActivity4.class;
                        break;
                    case R.id.download:
                        screen = MainActivity14.class;
                        break;
                    case R.id.upcomes:
                        screen = MainActivity5.class;
                        break;
                    case R.id.search:
                        screen = Searchbar.class;
                        break;
                    // Returning false for an unknown item leaves the current selection in place.
                    default:
                        return false;
                }
                if (item.getItemId() != selected) {
                    activity.startActivity(new Intent(activity, screen));
                    // Zero enter and exit animations make switching tabs look like an in-place
                    // change.
                    activity.overridePendingTransition(0, 0);
                }
                return true;
            }
        });
    }
}
