/*
 * Shows the payment options for either a subscription plan or a rental, then hands off to the
 * chosen gateway screen. onCreate first requests the user's profile with the stored token. Only
 * when that response arrives does it read the intent extras, hide gateways by country code and the
 * server's list, and fill in the plan name, price and validity. The click handlers read the fields
 * that callback sets, so a tap before the response arrives sends null id, name and price. A
 * non-null type marks the rental flow and a null type the plan flow, and this choice drives which
 * gateways are hidden, which Stripe request is sent and where back navigation leads. The Stripe
 * and in-app options first create an order on the server and forward the returned order data,
 * while the other options open their gateway screen directly.
 */
package com.talrilix.app.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.talrilix.app.Activity.PaymentGetWay.InApp;
import com.talrilix.app.Activity.PaymentGetWay.Phone_pe1;
import com.talrilix.app.Activity.PaymentGetWay.RazorPay;
import com.talrilix.app.Activity.PaymentGetWay.Stripe1;
import com.talrilix.app.Activity.PaymentGetWay.Upi;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.GetUserInfo.Root;
import com.talrilix.app.POJO2.Plan.Plan;
import com.talrilix.app.Premium;
import com.talrilix.app.R;
import com.talrilix.app.Subscribeplans;
import com.talrilix.app.utils.CommonMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentGetwayShow extends AppCompatActivity {
    /**
     * Purchase details shared by every click handler; they are filled only in the user-info
     * callback, and type stays null for the plan flow.
     */
    String name, id, valid, price, type,phoneCode,phoneNumber, userEmail, userName;
    LinearLayout UPI, Stripe, InApp, Phone_pe2, Paytm, Razorpay, Phone_Pe, sabPaisa;
    /**
     * Gateway names from the "WebList" extra, matched by substring when deciding which options to
     * hide.
     */
    List<String> list = new ArrayList<>();
    ImageView Close;
    TextView iPlanName, iPlanPrice, ValidDays;
    boolean flag = false;
    /**
     * Membership flag from the profile response; it is stored and logged but nothing here reads
     * it.
     */
    String active;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * One Bundle reused by every analytics event on this screen, so keys put by earlier taps are
     * still in it when later events are logged.
     */
    Bundle bundle = new Bundle();
    /**
     * Set only in the plan branch, from the plan JSON; it is shown when the rupee price is null.
     */
    String priceDollar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showpaymentoption);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        UPI = findViewById(R.id.linear_googlepay);
        Stripe = findViewById(R.id.linear_card);
        InApp = findViewById(R.id.linear_inapp);
        Phone_pe2 = findViewById(R.id.linear_phone);
        Paytm = findViewById(R.id.linear_paytm);
        Razorpay = findViewById(R.id.linear_razorpay);

        iPlanName = findViewById(R.id.txt_planName);
        iPlanPrice = findViewById(R.id.txt_planPrice);
        ValidDays = findViewById(R.id.txt_planExpiry);
        Close = findViewById(R.id.img_closebtn);

        // Draws the layout behind the status and navigation bars. API 19–20 gets a translucent
        // status bar, while API 21+ clears that flag and makes both bars transparent instead. Any
        // failure is caught so that window styling cannot stop the screen from opening.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                setWindowFlag(PaymentGetwayShow.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(PaymentGetwayShow.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // The same token-based header map is rebuilt in the Stripe and in-app handlers; an empty
        // token still sends the header as "Token " followed by nothing.
        SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        Log.d("TAG", "Token series loaded: " + !token.isEmpty());
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "*/*");
        headers.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
        headers.put("Authorization", "Token " + token);
        // Asynchronous profile request; its callback runs on the main thread and is the only place
        // the purchase fields and visibilities are set.
        Call<Root> call = Webservice3.getClient3().GetUserInfo(headers);
        call.enqueue(new Callback<Root>() {
            @Override
            public void onResponse(@NonNull Call<Root> call, @NonNull Response<Root> response) {
                // A null body covers both non-2xx responses and an empty payload; in that case the
                // fields stay null and no options are hidden.
                if (response.body() == null) {
                    Toast.makeText(PaymentGetwayShow.this, "Error", Toast.LENGTH_SHORT).show();
                } else {
                    active = response.body().result.has_active_membership;
                    phoneCode=response.body().result.phone_code;
                    phoneNumber=response.body().result.phone;
                    userEmail = response.body().result.email;
                    userName = response.body().result.full_name;
                    Log.d("TAG", "onResponse: " + response.body().result);
                    Log.d("TAG", "onResponse: active  " + active);

                    // The intent extras are read here, after the profile arrives, rather than at
                    // the start of onCreate, so the whole screen setup waits on the network.
                    Intent intent = getIntent();
                    ArrayList<String> dataList = intent.getStringArrayListExtra("WebList");
                    id = intent.getStringExtra("id");
                    name = intent.getStringExtra("name");
                    price = intent.getStringExtra("price");
                    type = intent.getStringExtra("type");
                    valid = intent.getStringExtra("valid");
                    // Requires the "WebList" extra; a missing list is null, and addAll would throw
                    // on it.
                    list.addAll(dataList);

                    Log.d("TAG", "onCreate:list " + dataList.toString());
                    Log.d("TAG", "onCreate:list " + list.toString());

                    // Each list entry that contains "stripe" hides the card option, whatever the
                    // country code. For "+91" the UPI option is also hidden on every pass, so it
                    // disappears whenever the list has at least one entry. With an empty list
                    // nothing is hidden, even for "+91".
                    for (int i = 0; i < list.size(); i++) {
                        Log.d("TAG", "onCreate:phoneCode " + phoneCode);
                        if (Objects.equals(phoneCode, "+91")) { // hide gateways depending on country code and server list
                            Log.d("TAG", "onCreate:phoneCode " + phoneCode);
                            Log.d("TAG", "onCreate:ss " + list.get(i));
                            if (list.get(i).contains("stripe")) {
                                Stripe.setVisibility(View.GONE);
                            }
                            UPI.setVisibility(View.GONE);
                        } else {
                            if (list.get(i).contains("stripe")) {
                                Stripe.setVisibility(View.GONE);
                            }
                        }
                    }
                    // A null type selects the plan flow. Here every detail comes from the
                    // "planInfo" JSON extra and overwrites the id, name and price read from the
                    // intent.
                    if (type == null) {
                        Gson gson = new Gson();
                        String planJson = intent.getStringExtra("planInfo");
                        // Gson returns null for a null or empty JSON string, and the field reads
                        // below then throw; the plan flow therefore needs "planInfo".
                        Plan plan = gson.fromJson(planJson, Plan.class);
                        id = plan.id;
                        name = plan.name;
                        price = plan.price_in_inr;
                        priceDollar = plan.price_in_dollar;
                        valid = plan.validity_in_days;
                        iPlanName.setText(name);
                        ValidDays.setText("Validity " + valid + " Days");
                        // A null rupee price falls back to the dollar price. For example,
                        // price_in_inr null and price_in_dollar "4.99" shows "$ 4.99".
                        if (price != null) {
                            iPlanPrice.setText("₹ " + price);
                        } else {
                            iPlanPrice.setText("$ " + priceDollar);
                        }
                    } else {
                        // The rental flow removes in-app, Paytm and Razorpay, so only UPI, card
                        // and the phone option can remain, subject to the country filter above.
                        InApp.setVisibility(View.GONE);
                        Paytm.setVisibility(View.GONE);
                        Razorpay.setVisibility(View.GONE);
                        // The label is fixed as "Rent", and the singular "Day" is used for the
                        // validity text.
                        iPlanName.setText("Rent");
                        ValidDays.setText("Validity " + valid + " Day");
                        if (price != null) {
                            iPlanPrice.setText("₹ " + price);
                        } else {
                            iPlanPrice.setText("$ " + priceDollar);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });


        // Routes the close button through onBackPressed, so it follows the same Premium or
        // Subscribeplans redirect.
        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {

            UPI.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The method parameter is logged under the standard LOGIN event. The gateway
                    // key is added after logEvent, so it only goes out with a later event logged
                    // from this bundle.
                    bundle.putString(FirebaseAnalytics.Param.METHOD, "OtherPaymentGateway");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);

                    bundle.putString("OtherPaymentGateway", "OtherPaymentGateway_btn");
                    // The UPI screen gets type as well, so it can tell a rental from a plan; for a
                    // plan, type is null.
                    Intent intent = new Intent(getApplicationContext(), Upi.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    intent.putExtra("price", price);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });
        } catch (Exception | Error e) {
            e.getLocalizedMessage();
        }
        // One listener serves both Paytm and Razorpay. It picks the target by view identity: the
        // Paytm layout opens the Paytm screen, and any other view opens Razorpay. It does not pass
        // type; both views are hidden in the rental flow anyway.
        View.OnClickListener payWith = v -> {
            Intent intent = new Intent(getApplicationContext(), v == Paytm ? com.talrilix.app.Activity.PaymentGetWay.Paytm.class : RazorPay.class);
            intent.putExtra("id", id);
            intent.putExtra("name", name);
            intent.putExtra("price", price);
            startActivity(intent);
        };
        Paytm.setOnClickListener(payWith);
        Razorpay.setOnClickListener(payWith);
        try {
            Stripe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    bundle.putString(FirebaseAnalytics.Param.METHOD, "OtherPaymentGateway");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);

                    bundle.putString("OtherPaymentGateway", "OtherPaymentGateway_btn");

                    SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
                    String token = sharedPreferences.getString("token", "");
                    Log.d("TAG", "Token series loaded: " + !token.isEmpty());
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Accept", "*/*");
                    headers.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
                    headers.put("Authorization", "Token " + token);
                    // A rental sends an order body with the type plus the gateway and platform
                    // strings to the rental endpoint. A plan sends only the id to the plan
                    // endpoint. Both responses share one model and go to the same Stripe screen.
                    if (type != null) {
                        Call<com.talrilix.app.POJO2.stripe2.Root> call = Webservice3.getClient3().PostStripeRental(headers,
                                new com.talrilix.app.POJO2.RentalPaymentInit.Root(id, type, "stripe", "mobile"));
                        call.enqueue(new Callback<com.talrilix.app.POJO2.stripe2.Root>() {
                            @Override
                            public void onResponse(@NonNull Call<com.talrilix.app.POJO2.stripe2.Root> call, @NonNull Response<com.talrilix.app.POJO2.stripe2.Root> response) {

                                // On a null body a toast is shown and the user stays here. A
                                // network failure is only logged, with no message to the user.
                                if (response.body() == null) {
                                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                                } else {
                                    Log.d("TAG", "Stripe onResponse: " + response.body().result);
                                    Intent intent = new Intent(getApplicationContext(), Stripe1.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("name", name);
                                    intent.putExtra("price", price);
                                    // The server order id and both keys come from the order
                                    // response. Stripe1 receives them along with the id, name and
                                    // price known here.
                                    intent.putExtra("srv_order_id", response.body().result.srv_order_id);
                                    intent.putExtra("stripe_publishable_key", response.body().result.stripe_publishable_key);
                                    intent.putExtra("stripe_secret_key", response.body().result.stripe_secret_key);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onFailure(Call<com.talrilix.app.POJO2.stripe2.Root> call, Throwable t) {
                                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                            }
                        });
                    } else {
                        // This is the plan-flow order: no type is sent, so the server tells it
                        // apart from a rental by the endpoint alone.
                        Call<com.talrilix.app.POJO2.stripe2.Root> call = Webservice3.getClient3().PostStripe(headers,
                                new com.talrilix.app.POJO2.stripe2.body.Root(id, "stripe", "mobile"));
                        call.enqueue(new Callback<com.talrilix.app.POJO2.stripe2.Root>() {
                            @Override
                            public void onResponse(@NonNull Call<com.talrilix.app.POJO2.stripe2.Root> call, @NonNull Response<com.talrilix.app.POJO2.stripe2.Root> response) {

                                if (response.body() == null) {
                                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), Stripe1.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("name", name);
                                    intent.putExtra("price", price);
                                    intent.putExtra("srv_order_id", response.body().result.srv_order_id);
                                    intent.putExtra("stripe_publishable_key", response.body().result.stripe_publishable_key);
                                    intent.putExtra("stripe_secret_key", response.body().result.stripe_secret_key);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onFailure(Call<com.talrilix.app.POJO2.stripe2.Root> call, Throwable t) {
                                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                            }
                        });
                    }
                }

            });
        } catch (Exception | Error e) {
            e.getLocalizedMessage();
        }

        try {

            // Opens the phone gateway screen directly, with no server call, and passes type as the
            // UPI handler does.
            Phone_pe2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    bundle.putString(FirebaseAnalytics.Param.METHOD, "OtherPaymentGateway");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);

                    bundle.putString("OtherPaymentGateway", "OtherPaymentGateway_btn");

                    Intent intent2 = new Intent(getApplicationContext(), Phone_pe1.class);
                    intent2.putExtra("id", id);
                    intent2.putExtra("name", name);
                    intent2.putExtra("price", price);
                    intent2.putExtra("type", type);
                    startActivity(intent2);
                }
            });
        } catch (Exception | Error e) {
            e.getLocalizedMessage();
        }

        try {

            InApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The in-app tap logs two events: LOGIN with method "InApp", and a custom
                    // "InApp" event that also carries every key left in the shared bundle.
                    bundle.putString(FirebaseAnalytics.Param.METHOD, "InApp");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
                    bundle.putString("InApp", "InApp_btn");
                    mFirebaseAnalytics.logEvent("InApp", bundle);
                    try {
                        SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
                        String token = sharedPreferences.getString("token", "");
                        Log.d("TAG", "Token series loaded: " + !token.isEmpty());
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Accept", "*/*");
                        headers.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
                        headers.put("Authorization", "Token " + token);
                        // Creates a server order for the plan with the "google_inapp" gateway
                        // string. The returned order id is the only server data forwarded to the
                        // in-app screen.
                        Call<com.talrilix.app.POJO2.InAPP.Root> call = Webservice3.getClient3().PostInApp(headers, new com.talrilix.app.POJO2.GetwayPost.Root(id, "google_inapp"));
                        call.enqueue(new Callback<com.talrilix.app.POJO2.InAPP.Root>() {
                            @Override
                            public void onResponse(@NonNull Call<com.talrilix.app.POJO2.InAPP.Root> call, @NonNull Response<com.talrilix.app.POJO2.InAPP.Root> response) {
                                com.talrilix.app.POJO2.InAPP.Root body = response.body();
                                if (response.body() == null) {
                                    Toast.makeText(PaymentGetwayShow.this, "Server Error", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The body was read once before the null check, so it is the
                                    // same object that was tested.
                                    String srv_order_id = body.result.getSrv_order_id();
                                    Log.d("TAG", "onCreate: srv_order_id " + srv_order_id);
                                    Intent intent3 = new Intent(getApplicationContext(), InApp.class);
                                    intent3.putExtra("id", id);
                                    intent3.putExtra("name", name);
                                    intent3.putExtra("price", price);
                                    intent3.putExtra("srv_order_id", srv_order_id);
                                    startActivity(intent3);
                                }
                            }

                            @Override
                            public void onFailure(Call<com.talrilix.app.POJO2.InAPP.Root> call, Throwable t) {
                                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (Exception | Error e) {
            e.getLocalizedMessage();
        }

        // Sends a page-view style tracking event for this screen through the shared helper, once
        // per onCreate, without waiting for the profile response.
        HashMap<String, String> params = new HashMap<>();
        params.put("eventId", "sFEuF822jb");
        params.put("PageName", "PaymentGateWaysPage");
        CommonMethod.extraEventTrack(params);

    }

    /**
     * Sets or clears the given bits in the window's layout flags and writes the attributes back.
     * For example, flags 0b0110 with bits 0b0100 becomes 0b0110 when on is true and 0b0010 when on
     * is false.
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
     * Back always opens a new screen instead of returning to the caller: Premium for a rental
     * (type set) and Subscribeplans for a plan. finish() then removes this screen from the stack.
     */
    @Override
    public void onBackPressed() {
        if (type != null) {
            startActivity(new Intent(getApplicationContext(), Premium.class));
        } else {
            startActivity(new Intent(getApplicationContext(), Subscribeplans.class));
        }
        finish();
    }
}
