/*
 * Shows the membership plans screen. onCreate makes the window draw behind transparent system
 * bars, reads the saved token from UserInfo preferences and requests plans with it in an
 * Authorization header. When a successful response arrives, adp fills the list with AdapterPlans
 * and only then wires the close button. Three policy texts and the support sentence become
 * clickable spans that open matching in-app screens, and a page event is sent through
 * CommonMethod. Pressing back starts MainActivity4 instead of finishing this screen.
 */
package com.talrilix.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilix.app.Activity.RefundPolicy;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.Plan.Plan;
import com.talrilix.app.POJO2.Plan.Root;
import com.talrilix.app.POJO2.Plan.Setdata;
import com.talrilix.app.utils.CommonMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Subscribeplans extends AppCompatActivity {
    /**
     * Same view as imageView (both look up img1); it gets its click only in adp.
     */
    ImageView close;
    TextView txt_privacy,txt_refund,txt_terms,txt_in;
    ImageView imageView,welcome_banner;
    RecyclerView recyclerView;
    AdapterPlans adapterPlans;
    ArrayList arrayList=new ArrayList();
    Setdata setdata=new Setdata();
    /**
     * Request headers built in onCreate and sent with the plan call.
     */
    Map<String, String> header;
    TextView txt_desc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribeplans);
         close = findViewById(R.id.img1);
        txt_privacy = findViewById(R.id.txt_privacy);
        txt_refund = findViewById(R.id.txt_refund);
        txt_terms = findViewById(R.id.txt_terms);
        txt_in = findViewById(R.id.txt_in);
        imageView = findViewById(R.id.img1);
        welcome_banner = findViewById(R.id.img_welcome_banner);
        try {
            // Only API 19 and 20 use the translucent status flag; from 21 the flag is cleared
            // below and the bar color is set directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window w = getWindow();
                // Lets the layout extend under the status bar while keeping insets stable.
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The translucent flag must be off for setStatusBarColor to take effect.
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);

                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            }
        } catch (Exception | Error e) {
            // A failure in window styling is printed and the screen still loads.
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // getString returns the given default when no token is stored, so token is never null
        // here.
        String token = sharedPreferences.getString("token", "");

        // Logs only whether a token exists, never its value.
        Log.d("TAG", "Token series : " + (token.isEmpty() ? "absent" : "present"));
        header = new HashMap<>();
        header.put("Accept", "*/*");
        header.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
        // Sent as the word "Token", a space, then the stored value.
        header.put("Authorization", "Token " + token);
        try
        {
            // enqueue runs the request off the main thread and Retrofit delivers the callback on
            // the main thread, so adp can touch views directly.
            Call<Root> plan=Webservice3.getClient3().GetPlan(header);
            plan.enqueue(new Callback<Root>() {
                @Override
                public void onResponse(Call<Root> call, Response<Root> response) {
                    // Only a 2xx response with a parsed body fills the list; anything else shows a
                    // toast and the list stays empty.
                    if (response.isSuccessful() && response.body() != null) {
                        Log.d("TAG", "Plans   : "+response.body().result.plans);
                        Log.d("TAG", "onResponse: "+response.body().result.features);
                          adp(response.body().result.plans);
                    } else {
                        Toast.makeText(Subscribeplans.this, "Failed to retrieve plans", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<Root> call, Throwable t) {
                    // Network and conversion failures only show a toast; no retry is made.
                    Toast.makeText(Subscribeplans.this, "Network error plans", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception | Error e)
        {
            e.printStackTrace();
        }

        // The third argument is the substring of the view's text that becomes clickable; a tap
        // opens the in-app screen rather than that URL, and the text must contain it.
        setClickableSpan(txt_privacy, Privacy.class, "https://www.videoportal.example/privacy-policy");
        setClickableSpan(txt_refund, RefundPolicy.class, "https://www.videoportal.example/refund-policy");
        setClickableSpan(txt_terms, Termsofuse.class, "https://www.videoportal.example/terms-and-conditions");
        SpannableString spannableText = new SpannableString(txt_in.getText());
        String targetText = "Contact the Support Team";
        // indexOf gives -1 when the phrase is absent, and setSpan rejects a negative start, so
        // txt_in's text must contain this exact phrase.
        int start = txt_in.getText().toString().indexOf(targetText);
        int end = start + targetText.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Contact_us2.class);
                startActivity(intent);
            }
            // Overriding without calling super keeps the text's own color and only adds the
            // underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        // EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted at its edges.
        spannableText.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_in.setText(spannableText);
        // Without LinkMovementMethod the TextView would not pass taps to the span.
        txt_in.setMovementMethod(LinkMovementMethod.getInstance());



          // event tracking for this screen
        final Map<String, String> map = new HashMap<>();
        map.put("eventId","sFEuF822jb"); //fixed-constant that represents the event would to be triggered
        map.put("PageName", "SubscribePage"); //optional

        //call function here
        CommonMethod.extraEventTrack(map);
    }

    /**
     * Called from the plan callback; it sets up the list on each response and is where the close
     * button first gets its action.
     */
    public void adp(List<Plan> membershipPlans)
    {
        recyclerView = findViewById(R.id.plansRec);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Subscribeplans.this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
         adapterPlans = new AdapterPlans(Subscribeplans.this, membershipPlans);
        recyclerView.setAdapter(adapterPlans);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // Goes through the overridden back handler, so closing also opens MainActivity4.
             Subscribeplans.this.onBackPressed();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished; MainActivity4 is started on top
        // of it.
        startActivity(new Intent(getApplicationContext(),MainActivity4.class));
    }

    /**
     * Sets or clears the given window flag bits: with on, flags |= bits; otherwise flags &= ~bits,
     * leaving other flags untouched. The attributes are written back so the window applies them.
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
     * Makes the first occurrence of targetText in the view clickable with an underline, and a tap
     * starts targetClass. A target missing from the text gives indexOf -1, which setSpan rejects.
     */
    private void setClickableSpan(TextView textView, final Class<?> targetClass, String targetText) {
        SpannableString spannableText = new SpannableString(textView.getText());
        int start = textView.getText().toString().indexOf(targetText);
        int end = start + targetText.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), targetClass);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }

        };
        spannableText.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableText);

        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }




}
