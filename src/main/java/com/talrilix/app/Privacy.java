/*
 * Reuses the termsofuse layout, sets its heading in code and replaces its info text with the
 * message that GetPrivacy returns; the close image goes back.
 */
package com.talrilix.app;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.Privacy_Policy.Root;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the privacy policy text fetched from the server, on the terms screen's layout.
 */
public class Privacy extends AppCompatActivity {
    ImageView Close;
    TextView Name, info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.termsofuse);
        Name = findViewById(R.id.name);
        info = findViewById(R.id.info);
        Close = findViewById(R.id.close);
        // Set in code so the shared layout's heading names this page.
        Name.setText("Privacy policy");
        // Only creating and queueing the call is inside the try; Retrofit on Android runs the
        // callbacks later on the main thread, outside it.
        try {
            Webservice3.getClient3().GetPrivacy().enqueue(new Callback<Root>() {
                @Override
                public void onResponse(Call<Root> call, Response<Root> response) {
                    // An error response has no body, which leaves info with its layout text.
                    if (response.body() == null) {
                        return;
                    }
                    info.setText(response.body().message);
                }

                @Override
                public void onFailure(Call<Root> call, Throwable t) {
                    // On a failed request the user gets no message and info keeps its layout text.
                    Log.d("TAG", "GetPrivacy : " + t.getLocalizedMessage());
                }
            });
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // Attached after queueing, which does not matter: the callbacks run on the main thread, so
        // none can run before onCreate returns.
        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
