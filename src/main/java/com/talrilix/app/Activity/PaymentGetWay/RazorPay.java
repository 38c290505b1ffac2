/*
 * Runs a Razorpay checkout for one plan and confirms it with the backend. onCreate posts the plan
 * id from the launching intent with gateway name "razor_pay" and the saved auth token. The reply
 * supplies the merchant key, order id, currency and amount, which startPayment combines with the
 * user's saved name, email and phone to open the checkout. The SDK then calls onPaymentSuccess or
 * onPaymentError. onPaymentSuccess sends the payment id, order id and signature to the backend
 * and, once it answers, logs analytics and opens MainActivity2; onPaymentError opens
 * Subscribeplans.
 */
package com.talrilix.app.Activity.PaymentGetWay;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talrilix.app.MainActivity2;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.GetwayPost.Razorpay.Root;
import com.talrilix.app.R;
import com.talrilix.app.Subscribeplans;
import com.talrilix.app.utils.CommonMethod;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RazorPay extends AppCompatActivity implements PaymentResultWithDataListener {
    String email;
    String mobile;
    String id;
    String name;
    String userName;
    String price;
    String keyId;
    String orderId;
    String currency;
    String razorpayAmount;
    String description;
    String enabled;
    String max_count;
    String callBackUrl;
    /**
     * Shared by both analytics events in onPaymentSuccess. Keys put into it persist for the life
     * of the activity.
     */
    Bundle bundle = new Bundle();
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same window styling as the Paytm screen: translucent status on KitKat, then transparent
        // bars from Lollipop on, with failures only printed.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            }

        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        // Created before the request so onPaymentSuccess can log events later.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        price = intent.getStringExtra("price");
        Log.d("TAG", "onCreate UPI : " + id + " " + name + " " + price);

        // A missing token falls back to an empty string, and the request is still sent.
        SharedPreferences prefs = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String token = prefs.getString("token", "");
        Log.d("TAG", "Token series : " + (token.isEmpty() ? "empty" : "set"));

        Map<String, String> map = new HashMap<>();
        map.put("Accept", "*/*");
        map.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
        map.put("Authorization", "Token " + token);

        // Same shared request body as the Paytm flow, but with gateway name "razor_pay" and a
        // Razorpay-specific reply type.
        Call<com.talrilix.app.POJO2.GetwayPost.Razorpay.Root> call = Webservice3.getClient3().PostRazorpayData(map, new com.talrilix.app.POJO2.GetwayPost.Root(id, "razor_pay"));
        call.enqueue(new Callback<com.talrilix.app.POJO2.GetwayPost.Razorpay.Root>() {
            @Override
            public void onResponse(Call<com.talrilix.app.POJO2.GetwayPost.Razorpay.Root> call, Response<com.talrilix.app.POJO2.GetwayPost.Razorpay.Root> response) {
                // With a null body or a network failure, only a toast appears and no checkout
                // opens.
                if (response.body() == null) {
                    Toast.makeText(RazorPay.this, "Internal server error", Toast.LENGTH_SHORT).show();
                } else {
                    keyId = response.body().result.getRazorpay_merchant_key();
                    orderId = response.body().result.razorpay_order_id;
                    currency = response.body().result.currency;
                    razorpayAmount = response.body().result.razorpay_amount;
                    callBackUrl = response.body().result.callback_url;
                    // Checkout resources are preloaded just before opening. The amount and
                    // currency come from the reply; the price extra is used only for analytics.
                    Checkout.preload(getApplication());
                    startPayment(keyId, orderId, currency, razorpayAmount, callBackUrl);
                }
            }

            @Override
            public void onFailure(Call<com.talrilix.app.POJO2.GetwayPost.Razorpay.Root> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                Toast.makeText(RazorPay.this, "Internal server error", Toast.LENGTH_SHORT).show();

            }
        });


    }


    /**
     * The user's name, email and phone are read from the "UserInfo" preferences on each call and
     * default to empty strings. The options carry the server order id, which ties the checkout to
     * that order, and retry allows up to 4 attempts. Any exception while building or opening is
     * only logged, leaving no checkout on screen.
     */
    private void startPayment(String keyId, String orderId, String currency, String amount, String callBackUrl) {
        Log.d("TAG", "onResponseafter: " + keyId + email + mobile + name + description + "odader id" + orderId + "   " + currency + razorpayAmount + enabled + max_count + " callBackUrl  " + callBackUrl);
        final Activity activity = this;
        final Checkout co = new Checkout();
        co.setKeyID(keyId);
        co.setImage(R.drawable.taak);
        try {
            SharedPreferences prefs = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
            userName = prefs.getString("name", "");
            email = prefs.getString("email", "");
            mobile = prefs.getString("phone", "");
            Log.d("TAG", "startPayment: name : " + userName + " email " + email + " mobile " + mobile);
            JSONObject options = new JSONObject();
            options.put("name", userName);
            options.put("description", "Enjoy on Ratri");
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.jpg");
            options.put("order_id", orderId);
            options.put("theme.color", "#3399cc");
            options.put("currency", currency);
            options.put("amount", amount);
            options.put("prefill.email", email);
            options.put("prefill.contact", mobile);
            JSONObject retryObj = new JSONObject();
            retryObj.put("enabled", true);
            retryObj.put("max_count", 4);
            options.put("retry", retryObj);
            co.open(activity, options);
        } catch (Exception e) {
            Log.d("TAG", "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * Sets or clears the given bits in the window flags. For example, with flags 0b0110 and bits
     * 0b0100, on keeps 0b0110 and off gives 0b0010.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();

        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }

        window.setAttributes(winParams);
    }

    /**
     * The three ids from the SDK are posted to the backend. Analytics, the toast and navigation
     * run only after the backend replies with a body; a null body or a network failure shows a
     * toast and leaves the user here.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        String razorpay_order_id = paymentData.getOrderId();
        String razorpay_payment_id = paymentData.getPaymentId();
        String razorpay_signature = paymentData.getSignature();
        Log.d("TAG", "onPaymentSuccess:   razorpay_order_id : " + razorpay_order_id + " razorpay_payment_id " + razorpay_payment_id + " razorpay_signature " + razorpay_signature);

        SharedPreferences prefs = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String token = prefs.getString("token", "");
        Log.d("TAG", "Token series : " + (token.isEmpty() ? "empty" : "set"));

        Map<String, String> map = new HashMap<>();
        map.put("Accept", "*/*");
        map.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
        map.put("Authorization", "Token " + token);

        // This endpoint takes the body first and the header map second, the reverse of the order
        // request in onCreate.
        Call<com.talrilix.app.POJO2.GetwayPost.Razorpay.Success.Response.Root> call = Webservice3.getClient3().PostPaymentRazorPaySuccess(new com.talrilix.app.POJO2.GetwayPost.Razorpay.Success.Root(razorpay_payment_id, razorpay_order_id, razorpay_signature), map);
        call.enqueue(new Callback<com.talrilix.app.POJO2.GetwayPost.Razorpay.Success.Response.Root>() {
            @Override
            public void onResponse(Call<com.talrilix.app.POJO2.GetwayPost.Razorpay.Success.Response.Root> call, Response<com.talrilix.app.POJO2.GetwayPost.Razorpay.Success.Response.Root> response) {
                if (response.body() == null) {
                    Toast.makeText(RazorPay.this, "Server Error", Toast.LENGTH_SHORT).show();
                } else {

                    bundle.putString("method", "OtherPaymentGatewaySuccess");
                    bundle.putString("OtherPaymentGatewaySuccess", "OtherPaymentGateway_btn");
                    bundle.putString("currency", "INR");
                    // price must parse as a number here, since Double.parseDouble throws on null
                    // or non-numeric text. "value" is put twice, and Bundle keeps the last put, so
                    // it is sent as a double.
                    bundle.putDouble("price", Double.parseDouble(price));
                    bundle.putString("value", price);
                    bundle.putDouble("value", Double.parseDouble(price));
                    bundle.putDouble("Event_value", Double.parseDouble(price));
                    bundle.putString("payment_type", "Rozarpay");
                    // Both events are logged with the same bundle, so they carry identical
                    // parameters.
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
                    mFirebaseAnalytics.logEvent("OtherPaymentGatewaySuccess", bundle);

                    Log.d("TAG", "onResponse: " + response.body().result);
                    Toast.makeText(RazorPay.this, response.body().result, Toast.LENGTH_SHORT).show();
                    // This separate map feeds CommonMethod.paymentSuccessEvent and is not sent as
                    // headers.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("eventId", "zyk4r1PDIZ");
                    map.put("price", price);
                    map.put("currency", "INR");
                    map.put("PlanName", name);
                    map.put("GateWayName", "InApp");

                    CommonMethod.paymentSuccessEvent(map);
                    Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
                    startActivity(intent);

                }
            }

            @Override
            public void onFailure(Call<com.talrilix.app.POJO2.GetwayPost.Razorpay.Success.Response.Root> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                Toast.makeText(RazorPay.this, "Payment not confirmed: " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Any checkout failure sends the user to Subscribeplans. The error code, message and payment
     * data are not used, and no backend update is made.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        startActivity(new Intent(getApplicationContext(), Subscribeplans.class));

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
