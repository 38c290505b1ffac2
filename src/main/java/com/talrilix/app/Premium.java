/*
 * Asks Webservice3's client for the premium titles once, when the screen is created, and fills a
 * three-column grid with an AdapterPremium built from the reply's result list. The list is not
 * fetched again while the screen is open. The close image leaves the screen the same way the back
 * key does.
 */
package com.talrilix.app;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.Premium.Root;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Grid of the server's premium titles; a poster opens its movie or series page.
 */
public class Premium extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        recyclerView = findViewById(R.id.premiumRec);
        close = findViewById(R.id.img_close);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The try covers only building and queueing the call; anything thrown later inside the
        // callbacks is not caught here.
        try {
            Webservice3.getClient3().GetPremium().enqueue(new Callback<Root>() {
                @Override
                public void onResponse(Call<Root> call, Response<Root> response) {
                    // A reply without a body, such as an error status, gets a toast and leaves the
                    // grid without an adapter, so it shows nothing.
                    if (response.body() == null) {
                        Toast.makeText(Premium.this, "Internal server Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    recyclerView.setAdapter(new AdapterPremium(response.body().result, Premium.this));
                }

                @Override
                public void onFailure(Call<Root> call, Throwable t) {
                    // A network failure is only logged; the user sees no message and the grid
                    // stays empty.
                    Log.d("TAG", "GetPremium onFailure: " + t.getLocalizedMessage());
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
