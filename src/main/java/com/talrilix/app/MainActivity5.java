/*
 * Builds the upcoming tab: a vertical list whose adapter is set only when GetUpcoming replies with
 * a body, so the list stays empty until then and after a failure. The call is sent without
 * headers, so guests and signed-in users get the same list.
 */
package com.talrilix.app;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.Upcoming.Root;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Upcoming tab: the server's upcoming titles, each with its release label and trailer button.
 */
public class MainActivity5 extends AppCompatActivity {
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);
        recyclerView = findViewById(R.id.upcomingRec);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        MainActivity2.bottomNavigation(this, R.id.upcomes);

        try {
            Webservice3.getClient3().GetUpcoming().enqueue(new Callback<Root>() {
                @Override
                public void onResponse(Call<Root> call, Response<Root> response) {
                    if (response.body() == null) {
                        Toast.makeText(MainActivity5.this, "Internal server Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A new adapter over the reply's result list replaces any earlier one and
                    // shows the items in the server's order.
                    recyclerView.setAdapter(new AdapterUpcoming(MainActivity5.this, response.body().result));
                }

                @Override
                public void onFailure(Call<Root> call, Throwable t) {
                    // A failure is only logged, with no toast, unlike a reply with a null body.
                    Log.d("TAG", "GetUpcoming onFailure: " + t.getLocalizedMessage());
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
