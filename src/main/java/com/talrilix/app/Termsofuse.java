/*
 * Shows the terms screen. The window is set to draw behind transparent system bars, and the terms
 * text is fetched without headers and written into the info view when a body arrives. The close
 * icon returns to the previous screen. setWindowFlag sets or clears window flag bits in the same
 * way as on the plans screen.
 */
package com.talrilix.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.terms_and_conditions.Root;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Termsofuse extends AppCompatActivity {
     ImageView Close;
    TextView Name,info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.termsofuse);
        Name = findViewById(R.id.name);
        info = findViewById(R.id.info);
        Close = findViewById(R.id.close);
        try
        {
            // Only API 19 and 20 use the translucent status flag; newer versions clear it below
            // and color the bars instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                setWindowFlag(Termsofuse.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window w = getWindow();
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The translucent flag must be off for the transparent bar colors to apply.
                setWindowFlag(Termsofuse.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);

                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            }
        }catch (Exception | Error e)
        {
            e.printStackTrace();
        }
        try{
            // Unlike the plans request, this call sends no Authorization header.
            Call<com.talrilix.app.POJO2.terms_and_conditions.Root> getTerms=Webservice3.getClient3().GetTerms_Conditions();
            getTerms.enqueue(new Callback<com.talrilix.app.POJO2.terms_and_conditions.Root>() {
                @Override
                public void onResponse(Call<com.talrilix.app.POJO2.terms_and_conditions.Root> call, Response<com.talrilix.app.POJO2.terms_and_conditions.Root> response) {
                    // A missing body, as Retrofit gives for an error status, leaves info with its
                    // layout text.
                    if (response.body() == null) {
                        return;
                    }
                    // The server's message field is shown as the terms text.
                    info.setText(response.body().message);
                    Log.d("TAG", "onResponse: "+ response.body().message);
                }
                @Override
                public void onFailure(Call<com.talrilix.app.POJO2.terms_and_conditions.Root> call, Throwable t) {
                    // Failures are only logged, and the screen keeps its layout text.
                    Log.d("TAG", "GetTerms_Conditions : "+t.getLocalizedMessage());
                }
            });
        }catch (Exception | Error e)
        {
            e.printStackTrace();
        }
        try {
            Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the base back handling directly, which finishes this screen; the
                    // override below does the same.
                    Termsofuse.super.onBackPressed();
                }
            });
        }catch (Exception | Error e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Same bit logic as Subscribeplans.setWindowFlag: OR the bits in when on, AND with their
     * complement when off, then reapply the attributes.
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

    @Override
    public void onBackPressed() {
        // Keeps the default behavior: finishes this screen and returns to the one below it.
        super.onBackPressed();
    }
}
