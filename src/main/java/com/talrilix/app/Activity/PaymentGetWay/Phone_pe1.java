/*
 * Runs one payment for an item whose id, name, price and optional type come from the launching
 * intent: it asks the backend for a signed payload and hands it to a UPI app through the PhonePe
 * intent SDK. onCreate first asks the SDK which UPI apps are installed, reveals a button for each
 * one it recognises and stores that app's package name. Only when the backend reply arrives does
 * it build the shared B2BPGRequest and attach the click listeners, so the buttons do nothing
 * before that. When the chosen app returns, onActivityResult decodes the saved base64 body to get
 * the merchant and transaction ids. It signs a status query with SHA-256 and shows the outcome
 * through showPhoneStatus. Both the dialog's button and the back key open MainActivity4.
 */
package com.talrilix.app.Activity.PaymentGetWay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talrilix.app.MainActivity4;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.Phone_Pe.Post_Data.Root;
import com.talrilix.app.R;
import com.phonepe.intent.sdk.api.B2BPGRequest;
import com.phonepe.intent.sdk.api.B2BPGRequestBuilder;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.phonepe.intent.sdk.api.UPIApplicationInfo;

import dev.shreyaspatil.easyupipayment.model.PaymentApp;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the state passed between the init call's callback, the button listeners and
 * onActivityResult in instance fields, so all three must run on this same activity instance.
 */
public class Phone_pe1 extends AppCompatActivity {

    /**
     * Gets one "application name = package name" string for every app the SDK reports, filled in
     * the onCreate loop.
     */
    List<String> upiAppLabels = new ArrayList<>();

    /**
     * Read from intent extras in onCreate; a null type chooses the plain init endpoint, and a
     * non-null one chooses the endpoint that also sends the type.
     */
    String id, name, price, type;
    /**
     * Set from PhonePe.getUpiApps(); it stays null if that call throws PhonePeInitException.
     */
    List<UPIApplicationInfo> upiApps;
    /**
     * Payment option views; the onCreate loop sets one to VISIBLE only when the SDK lists the
     * matching app.
     */
    TextView PHONEPE, GPAY, PAYTM, AMAZONPAY, BHIMS, SHAREIT, PaytmMall, ICICIImobile, SBI, Mobikwik, AxisPay, AxisMobile, WhatsApp;
    /**
     * The first three are copied from the init response; strSHA is built in onActivityResult as
     * the X-VERIFY header value for the status call.
     */
    String rBase64body, rChecksum, rApiEndpoint, strSHA;
    /**
     * Parsed from the decoded rBase64body JSON in onActivityResult and used both in the signed
     * string and in the status request.
     */
    String MerchantTransactionId, MerchantId;
    String apiEndPoint = "https://api.phonepe.com/apis/hermes/pg/v1/pay";
    /**
     * Tags launches made by the button listeners, so that onActivityResult reacts only to results
     * from those launches.
     */
    private static final int B2B_PG_REQUEST_CODE = 777;
    /**
     * Built once, when the init response arrives; every button listener reads this same object
     * when it is clicked.
     */
    B2BPGRequest b2BPGRequest;
    /**
     * Package name of each recognised UPI app, or null if that app was not found; each is passed
     * to getImplicitIntent to target that app.
     */
    private String packPHONEPE, packGPAY, packPAYTM, packAMAZONPAY, packBHIMS, packSHAREIT, packPaytmMall, packICICIImobile, packSBI, packMobikwik, packAxisPay, packAxisMobile, packWhatsApp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they return null.
        setContentView(R.layout.phonepeuat);

        // Makes the status bar transparent. On KitKat only, the translucent flag is set. On
        // Lollipop and later, that flag is cleared and both bars are given transparent colours
        // instead. Catching Exception and Error lets the screen go on loading if any of these
        // window calls fails.
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(Phone_pe1.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(Phone_pe1.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            }

        }catch (Exception | Error e){
            e.printStackTrace();
        }
        // The token defaults to an empty string when none is stored; the log prints only whether
        // it is present, never its value.
        SharedPreferences preferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String token = preferences.getString("token", "");
        Log.d("TAG", "Token series : " + !token.isEmpty());
        // Request headers for the init call; the server gets the token as "Token <value>", which
        // is just "Token " when no token is stored.
        Map<String, String> Auth = new HashMap<>();
        Auth.put("Accept", "*/*");
        Auth.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
        Auth.put("Authorization", "Token " + token);

        Intent intent = getIntent();
        // Any missing extra arrives as null; in the text below it then shows as the word "null".
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        price = intent.getStringExtra("price");
        type = intent.getStringExtra("type");
        Log.d("TAG", "onCreate UPI : " + id + " " + name + " " + price);
        TextView text = findViewById(R.id.text);
        // Shows the item name and price over the list of payment buttons.
        text.setText(name + "\n only pay " + price + "\n Below UPI Options");

        PHONEPE = findViewById(R.id.PhonePe);
        GPAY = findViewById(R.id.GPay);
        PAYTM = findViewById(R.id.Paytm);
        AMAZONPAY = findViewById(R.id.AmazonPay);
        BHIMS = findViewById(R.id.BHIM);
        SHAREIT = findViewById(R.id.shareit);
        PaytmMall = findViewById(R.id.PaytmMalls);
        ICICIImobile = findViewById(R.id.ICICIImobiles);
        SBI = findViewById(R.id.SBIs);
        Mobikwik = findViewById(R.id.Mobikwiks);
        AxisPay = findViewById(R.id.AxisPays);
        AxisMobile = findViewById(R.id.AxisMobiles);
        WhatsApp = findViewById(R.id.WhatsApps);

        /*----------------------------------------------Initialize SDK----------------------------------------------*/
        PhonePe.init(this);
        // PhonePe.init(this) must run before getUpiApps, which throws PhonePeInitException when
        // the SDK is not initialised.
        try {
            upiApps = PhonePe.getUpiApps();
            PaymentApp App = PaymentApp.ALL;
            Log.d("TAG", "onCreate:upiApps:  " + upiApps.size());
            // Checks every listed app against every known entry, so one pass can reveal several
            // buttons. If two listed apps match the same check, the later one's package name
            // overwrites the earlier one.
            for (int i = 0; i < upiApps.size(); i++)
            {

                String upiAppLabel = upiApps.get(i).getApplicationName() + " = " + upiApps.get(i).getPackageName();
                upiAppLabels.add(upiAppLabel);

                Log.d("TAG", "onCreate:upiApps2 " + upiApps.get(i).getApplicationName() + "  " + upiApps.get(i).getPackageName());

                // The first six apps are matched by their exact display name as the SDK reports
                // it. Any change in spelling or case leaves that button unrevealed.
                if ("PhonePe".equals(upiApps.get(i).getApplicationName()))
                {
                    Log.d("TAG", "onCreate: " + upiApps.get(i).getPackageName());
                    packPHONEPE = upiApps.get(i).getPackageName();
                    PHONEPE.setVisibility(View.VISIBLE);
                }

                if ("GPay".equals(upiApps.get(i).getApplicationName())) {
                    Log.d("TAG", "onCreate: " + upiApps.get(i).getPackageName());
                    packGPAY = upiApps.get(i).getPackageName();
                    GPAY.setVisibility(View.VISIBLE);
                }

                if ("Paytm".equals(upiApps.get(i).getApplicationName())) {
                    Log.d("TAG", "onCreate: " + upiApps.get(i).getPackageName());
                    packPAYTM = upiApps.get(i).getPackageName();
                    PAYTM.setVisibility(View.VISIBLE);
                }

                if ("BHIM".equals(upiApps.get(i).getApplicationName())) {
                    Log.d("TAG", "onCreate: " + upiApps.get(i).getPackageName());
                    packBHIMS = upiApps.get(i).getPackageName();
                    BHIMS.setVisibility(View.VISIBLE);
                }

                if ("AmazonPay".equals(upiApps.get(i).getApplicationName())) {
                    Log.d("TAG", "onCreate: " + upiApps.get(i).getPackageName());
                    packAMAZONPAY = upiApps.get(i).getPackageName();
                    AMAZONPAY.setVisibility(View.VISIBLE);
                }

                if ("SHAREit".equals(upiApps.get(i).getApplicationName())) {
                    Log.d("TAG", "onCreate: " + upiApps.get(i).getPackageName());
                    packSHAREIT = upiApps.get(i).getPackageName();
                    SHAREIT.setVisibility(View.VISIBLE);
                }

                // The remaining apps are matched by exact package name, so they do not depend on
                // how the SDK labels them.
                if ("com.paytmmall".equals(upiApps.get(i).getPackageName())) {
                    Log.d("TAG", "onCreate: " + upiApps.get(i).getPackageName());
                    packPaytmMall = upiApps.get(i).getPackageName();
                    PaytmMall.setVisibility(View.VISIBLE);
                }

                if ("com.csam.icici.bank.imobile".equals(upiApps.get(i).getPackageName())) {
                    Log.d("TAG", "onCreate: " + upiApps.get(i).getPackageName());
                    packICICIImobile = upiApps.get(i).getPackageName();
                    ICICIImobile.setVisibility(View.VISIBLE);
                }

                if ("com.sbi.upi".equals(upiApps.get(i).getPackageName())) {
                    Log.d("TAG", "onCreate: " + upiApps.get(i).getPackageName());
                    packSBI = upiApps.get(i).getPackageName();
                    SBI.setVisibility(View.VISIBLE);
                }

                if ("com.mobikwik_new".equals(upiApps.get(i).getPackageName())) {
                    Log.d("TAG", "onCreate: " + upiApps.get(i).getPackageName());
                    packMobikwik = upiApps.get(i).getPackageName();
                    Mobikwik.setVisibility(View.VISIBLE);
                }

                if ("com.upi.axispay".equals(upiApps.get(i).getPackageName())) {
                    Log.d("TAG", "onCreate: " + upiApps.get(i).getPackageName());
                    packAxisPay = upiApps.get(i).getPackageName();
                    AxisPay.setVisibility(View.VISIBLE);
                }

                if ("com.axis.mobile".equals(upiApps.get(i).getPackageName())) {
                    Log.d("TAG", "onCreate: " + upiApps.get(i).getPackageName());
                    packAxisMobile = upiApps.get(i).getPackageName();
                    AxisMobile.setVisibility(View.VISIBLE);
                }

                if ("com.whatsapp".equals(upiApps.get(i).getPackageName())) {
                    Log.d("TAG", "onCreate: " + upiApps.get(i).getPackageName());
                    packWhatsApp = upiApps.get(i).getPackageName();
                    WhatsApp.setVisibility(View.VISIBLE);
                }

            }
        } catch (PhonePeInitException e) {
            // After an init failure no button is revealed by this code, and every package field
            // stays null.
            e.printStackTrace();
        }
        /*----------------------------------------------Initialize SDK----------------------------------------------*/

        try {
            // Picks the init endpoint by type. With a type it posts the rental body (id, type,
            // "phonepe", "mobile"), and without one the plain body (id, "phonepe", "mobile"). The
            // cast lets one callback read either reply as Post_Data.Root.
            Call<? extends Root> init = type != null
                    ? Webservice3.getClient3().PostPhonePeData2(Auth, new com.talrilix.app.POJO2.RentalPaymentInit.Root(id, type, "phonepe", "mobile"))
                    : Webservice3.getClient3().PostPhone_Pe(Auth, new com.talrilix.app.POJO2.Phone_Pe.Root(id,"phonepe","mobile"));
            ((Call<Root>) init).enqueue(new Callback<Root>() {
                @Override
                public void onResponse(Call<Root> call, Response<Root> response) {
                    // Retrofit returns a null body for a non-2xx reply or an empty body; then only
                    // a toast appears and no listeners are attached.
                    if (response.body() == null)
                    {
                        Toast.makeText(Phone_pe1.this, "Server Error", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // Kept in fields because onActivityResult later decodes rBase64body again
                        // to get the merchant and transaction ids.
                        rBase64body = response.body().result.base64body;
                        rChecksum = response.body().result.checksum;
                        rApiEndpoint = response.body().result.apiEndpoint;

                        Log.d("TAG", "onResponse: " + rBase64body + ", " + rChecksum + ", " + rApiEndpoint);

                        // The request carries the server's payload and checksum with the fixed
                        // path "/pg/v1/pay". The returned rApiEndpoint is only logged, not passed
                        // to the builder.
                        b2BPGRequest = new B2BPGRequestBuilder()
                                .setData(rBase64body).setChecksum(rChecksum)
                                .setUrl("/pg/v1/pay")
                                .build();

                        Log.d("TAG", "onResponse: " + b2BPGRequest);

                        // The app's package signature as computed by the SDK, logged only.
                        String string_signature = PhonePe.getPackageSignature();
                        Log.d("TAG", "onResponse: string_signature: " + string_signature);
                        Log.d("TAG", "onResponse: " + Phone_pe1.this);

                        // Every listener below follows one pattern. It asks the SDK for an intent
                        // aimed at the stored package and starts it with B2B_PG_REQUEST_CODE.
                        // Objects.requireNonNull throws NullPointerException if the SDK returns no
                        // intent.
                        GPAY.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Starting it for a result is what brings control back to
                                    // onActivityResult once the user leaves the UPI app.
                                    startActivityForResult(Objects.requireNonNull(PhonePe.getImplicitIntent(getApplicationContext(), b2BPGRequest, packGPAY)), B2B_PG_REQUEST_CODE);
                                } catch (PhonePeInitException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        PHONEPE.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Reuses the shared b2BPGRequest, so every button sends the
                                    // same payload and checksum from the single init reply.
                                    startActivityForResult(Objects.requireNonNull(PhonePe.getImplicitIntent(getApplicationContext(), b2BPGRequest, packPHONEPE)), B2B_PG_REQUEST_CODE);
                                } catch (PhonePeInitException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        SHAREIT.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivityForResult(Objects.requireNonNull(PhonePe.getImplicitIntent(getApplicationContext(), b2BPGRequest, packSHAREIT)), B2B_PG_REQUEST_CODE);
                                } catch (PhonePeInitException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        BHIMS.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivityForResult(Objects.requireNonNull(PhonePe.getImplicitIntent(getApplicationContext(), b2BPGRequest, packBHIMS)), B2B_PG_REQUEST_CODE);
                                } catch (PhonePeInitException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        PAYTM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivityForResult(Objects.requireNonNull(PhonePe.getImplicitIntent(getApplicationContext(), b2BPGRequest, packPAYTM)), B2B_PG_REQUEST_CODE);
                                } catch (PhonePeInitException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        AMAZONPAY.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivityForResult(Objects.requireNonNull(PhonePe.getImplicitIntent(getApplicationContext(), b2BPGRequest, packAMAZONPAY)), B2B_PG_REQUEST_CODE);
                                } catch (PhonePeInitException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // This listener and the ones after it target apps matched by package name;
                        // each field is set only when its package was listed.
                        PaytmMall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivityForResult(Objects.requireNonNull(PhonePe.getImplicitIntent(getApplicationContext(), b2BPGRequest, packPaytmMall)), B2B_PG_REQUEST_CODE);
                                } catch (PhonePeInitException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        ICICIImobile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivityForResult(Objects.requireNonNull(PhonePe.getImplicitIntent(getApplicationContext(), b2BPGRequest, packICICIImobile)), B2B_PG_REQUEST_CODE);
                                } catch (PhonePeInitException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        SBI.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivityForResult(Objects.requireNonNull(PhonePe.getImplicitIntent(getApplicationContext(), b2BPGRequest, packSBI)), B2B_PG_REQUEST_CODE);
                                } catch (PhonePeInitException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        Mobikwik.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivityForResult(Objects.requireNonNull(PhonePe.getImplicitIntent(getApplicationContext(), b2BPGRequest, packMobikwik)), B2B_PG_REQUEST_CODE);
                                } catch (PhonePeInitException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        AxisPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivityForResult(Objects.requireNonNull(PhonePe.getImplicitIntent(getApplicationContext(), b2BPGRequest, packAxisPay)), B2B_PG_REQUEST_CODE);
                                } catch (PhonePeInitException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        AxisMobile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivityForResult(Objects.requireNonNull(PhonePe.getImplicitIntent(getApplicationContext(), b2BPGRequest, packAxisMobile)), B2B_PG_REQUEST_CODE);
                                } catch (PhonePeInitException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        WhatsApp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Last of the listeners; all thirteen are attached within this
                                    // same else branch, so they exist only after a non-null init
                                    // reply.
                                    startActivityForResult(Objects.requireNonNull(PhonePe.getImplicitIntent(getApplicationContext(), b2BPGRequest, packWhatsApp)), B2B_PG_REQUEST_CODE);
                                } catch (PhonePeInitException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<Root> call, Throwable t) {
                    // A network or parsing failure is only logged; the user sees no message and
                    // the buttons stay inactive.
                    Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                }
            });
        }catch (Exception e){
            // Catches errors thrown while the call is built or queued, before any network result.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying this request code leads to a status query, whatever the resultCode,
        // so the server's answer decides what the user sees.
        if (requestCode == B2B_PG_REQUEST_CODE)
        {
            Log.d("TAG", "onActivityResult: " + resultCode);
            // These logs read the request built in the init callback, which is assigned only when
            // that reply had a body.
            Log.d("TAG", "onResponse:b2BPGRequest  " + b2BPGRequest.toString());
            Log.d("TAG", "onResponse:getCallbackUrl  " + b2BPGRequest.getCallbackUrl());
            Log.d("TAG", "onResponse:getApiUrl " + b2BPGRequest.getApiUrl());
            Log.d("TAG", "onResponse:getData " + b2BPGRequest.getData());
            Log.d("TAG", "onResponse:getData " + b2BPGRequest.getHeaderMaps());
            Log.d("TAG", "onResponse:chmha " + b2BPGRequest.chmha);
            Log.d("TAG", "onResponse:jmjou " + b2BPGRequest.jmjou);
            Log.d("TAG", "onResponse:rmqfk " + b2BPGRequest.rmqfk);



            Log.d("TAG", "onActivityResult: " + rBase64body);
            // Decodes the base64 payload from the init reply with the platform Base64 class; new
            // String uses the platform default charset.
            byte[] decoded = Base64.decode(rBase64body, Base64.DEFAULT);
            String decodedBody = new String(decoded);
            Log.d("TAG", "onCreate: " + decodedBody);

            JSONObject json;
            // A payload that is not valid JSON is rethrown unchecked, so it escapes
            // onActivityResult instead of being handled here.
            try {
                json = new JSONObject(decodedBody);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            System.out.println(json.toString());

            try {
                // JSONObject.getString throws JSONException if either key is missing, and that too
                // is rethrown unchecked.
                MerchantTransactionId = json.getString("merchantTransactionId");
                MerchantId = json.getString("merchantId");

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            Log.d("TAG", "onCreate: " + MerchantTransactionId);
            Log.d("TAG", "onCreate: " + MerchantId);


            /*--------------------------------------------------------------X-VERIFY SHA-256------------------------------------------------------------------------------------*/

            final String verifyInput = "/pg/v1/status/" + MerchantId + "/" + MerchantTransactionId + "YOUR_SALT_KEY";
            // The signed string is the status path, then MerchantId, a slash and
            // MerchantTransactionId, then the salt literal. For ids "M1" and "T1" it begins
            // "/pg/v1/status/M1/T1". The header value is that string's 64-character SHA-256 hex
            // followed by "###1".
            try {
                strSHA = toHexString(getSHA(verifyInput)) + "###1";
                // Hashes the same input again only for the console print, and the log line adds a
                // second "###1". Neither output changes strSHA.
                System.out.println("\n" + toHexString(getSHA(verifyInput)));
                Log.d("TAG", "onActivityResult: " + strSHA + "###1");
            } catch (NoSuchAlgorithmException e) {
                // If SHA-256 is unavailable, strSHA keeps its earlier value and the status request
                // below is still sent with it.
                System.out.println("Exception thrown" + " for incorrect algorithm: " + e);
            }

            /*--------------------------------------------------------------X-VERIFY SHA-256------------------------------------------------------------------------------------*/


            /*--------------------------------------------------------------CHECK STATUS------------------------------------------------------------------------------------*/

            Map<String, String> m = new HashMap<>();
            // The status call is signed with the X-VERIFY value computed above and carries
            // MerchantId in X-MERCHANT-ID; both ids are passed again as call arguments.
            m.put("Content-Type", "application/json");
            m.put("X-VERIFY",strSHA);

            m.put("X-MERCHANT-ID",MerchantId);
            Webservice3.getClient3().GetCheckStatus(m,MerchantId,MerchantTransactionId).enqueue(new Callback<com.talrilix.app.POJO2.CheckStatus.Root>() {
                @Override
                public void onResponse(Call<com.talrilix.app.POJO2.CheckStatus.Root> call, Response<com.talrilix.app.POJO2.CheckStatus.Root> response) {
                    // A null body means a non-2xx reply or an empty body; only a toast appears and
                    // no dialog is shown.
                    if (response.body() == null)
                    {
                        Toast.makeText(Phone_pe1.this, "CheckStatus Error", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // Maps each of the three known codes to a status icon and shows the
                        // server's message with it. Any other code, or a null one, shows no dialog
                        // and is only logged.
                        if (Objects.equals(response.body().code, "PAYMENT_SUCCESS")) {

                            showPhoneStatus(response.body().message,R.drawable.phonepedone);
                        }
                        else if (Objects.equals(response.body().code, "PAYMENT_ERROR"))
                        {

                            showPhoneStatus(response.body().message,R.drawable.phonepeerror);

                        }
                        else if (Objects.equals(response.body().code, "PAYMENT_PENDING"))
                        {
                            showPhoneStatus(response.body().message, R.drawable.baseline_priority_high_24);
                        }

                        Log.d("TAG", "onResponse: " + response.body());

                    }
                }

                @Override
                public void onFailure(Call<com.talrilix.app.POJO2.CheckStatus.Root> call, Throwable t) {
                    // A failed status request is only logged; the user gets no dialog or message.
                    Log.d("TAG", "onFailure: "+t.getLocalizedMessage());
                }
            });

        /*--------------------------------------------------------------CHECK STATUS------------------------------------------------------------------------------------*/
        }
    }

    /**
     * Hashes the UTF-8 bytes of the input and returns the raw 32-byte SHA-256 digest.
     */
    public static byte[] getSHA(String input) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        return md.digest(input.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads the digest as a positive number (signum 1) and prints it in base 16. That form drops
     * leading zeros, so the loop pads to 64 hex digits. Example: a digest starting 0x00 0x0a
     * prints as "a..." in 61 digits, and three zeros restore "000a...".
     */
    public static String toHexString(byte[] hash) {
        BigInteger number = new BigInteger(1, hash);
        StringBuilder hexString = new StringBuilder(number.toString(16));
        while (hexString.length() < 64) {
            hexString.insert(0, '0');
        }
        return hexString.toString();
    }

    /**
     * Shows the status message and icon in a custom dialog that an outside touch does not close.
     * Its okay view opens MainActivity4 without dismissing the dialog or finishing this activity.
     */
    public void showPhoneStatus(String phonepestatus, int img) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(Phone_pe1.this);

        View layout = getLayoutInflater().inflate(R.layout.phonepepopup, null);
        ImageView statusIcon = layout.findViewById(R.id.img);
        TextView txtStatus = layout.findViewById(R.id.desc);
        TextView txtClick = layout.findViewById(R.id.okay);
        dialog.setView(layout);

        AlertDialog dialog1 = dialog.create();
        dialog1.setCanceledOnTouchOutside(false);
        // A transparent window background lets the popup layout's own shape show instead of the
        // default dialog frame.
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog1.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Changes only the horizontal placement; the other window attributes keep their defaults
        // until setAttributes below.
        params.gravity = Gravity.CENTER_HORIZONTAL;

        // Clears only the dim bit and keeps all other flags, so the screen behind the dialog is
        // not darkened.
        params.flags = params.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);

        txtStatus.setText(phonepestatus);
        statusIcon.setImageResource(img);
        txtClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), MainActivity4.class);
                startActivity(intent);

            }
        });


        dialog1.show();
    }

    @Override
    public void onBackPressed() {
        // Opens MainActivity4 instead of the default back behaviour; super is not called, so this
        // activity is not finished here.
        Intent intent = new Intent(getApplicationContext(), MainActivity4.class);
        startActivity(intent);
    }

    /**
     * Sets the given flag bits with OR, or clears them with AND NOT, leaving all other window
     * flags unchanged, then writes the attributes back so the change takes effect.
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
}
