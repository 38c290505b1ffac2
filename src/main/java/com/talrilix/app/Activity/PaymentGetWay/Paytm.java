/*
 * Starts a Paytm payment for one plan and turns its outcome into an order result. onCreate posts
 * the plan id from the launching intent to the backend with the saved auth token. The reply
 * supplies the merchant id, order id and transaction token, which createPaytmOrder hands to the
 * Paytm SDK after saving the order id under "current_order" in the default shared preferences. The
 * outcome arrives through onActivityResult with request code 1000 or through the SDK error
 * callbacks. Both paths build a string map that updatePaytmOrder and updatePaytmStatus turn into
 * an OrderRequest, a toast and a return to MainActivity4.
 */
package com.talrilix.app.Activity.PaymentGetWay;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talrilix.app.MainActivity4;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.GetwayPost.Paytm.Root;
import com.talrilix.app.POJO2.OrderRequest;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Paytm extends AppCompatActivity implements PaytmPaymentTransactionCallback {

    private PaytmPGService service = null;
    /**
     * Filled from the backend reply in onResponse. Only orderId, mid and txnToken feed the SDK
     * order; website and paytm_domain are only logged.
     */
    public String orderId;
    public String mid;
    public String txnToken;
    public String website;
    public String paytm_domain;
    /**
     * Extras from the launching intent, each null if the caller left it out. price is the amount
     * handed to the SDK and is later copied into OrderRequest.amount.
     */
    String price;
    String id;
    String name;
    int randomInt = 0;

    /**
     * Passed to startTransaction and checked in onActivityResult, so the result handler only
     * reacts to the transaction this activity started.
     */
    static final private int PAYTM_TRANSACTION_REQ_CODE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Random rand = new Random();
        randomInt = rand.nextInt(1000);
        // The permission request is asynchronous, so the backend call below starts at once,
        // whatever the user answers.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            // No explanation needed; request the permission
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS},
                    101);
        }

        // On KitKat (API 19 and 20) the status bar is made translucent. From KitKat on, the layout
        // flags let content draw behind the system bars.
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

            // The translucent flag is cleared again from Lollipop on, because a custom status bar
            // colour has no effect while it is set. Both bars then become transparent, so the
            // fullscreen layout shows through them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            }

        } catch (Exception | Error e) {
            // Styling failures, including Errors, are only printed, so a device-specific window
            // problem does not stop the payment from starting.
            e.printStackTrace();
        }
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        price = intent.getStringExtra("price");
        Log.d("TAG", "onCreate UPI : " + id + " " + name + " " + price);

        // A missing token falls back to an empty string, so the request is still sent and the
        // backend decides how to answer it.
        SharedPreferences prefs = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String token = prefs.getString("token", "");
        Log.d("TAG", "Token series : " + (token.isEmpty() ? "empty" : "set"));

        Map<String, String> map = new HashMap<>();
        map.put("Accept", "*/*");
        map.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
        map.put("Authorization", "Token " + token);

        // Posts the plan id with the gateway name "paytm". The request body is the shared
        // GetwayPost Root, and the reply is parsed into the Paytm-specific Root.
        Call<com.talrilix.app.POJO2.GetwayPost.Paytm.Root> call = Webservice3.getClient3().PostPaytmData(map, new com.talrilix.app.POJO2.GetwayPost.Root(id, "paytm"));
        call.enqueue(new Callback<com.talrilix.app.POJO2.GetwayPost.Paytm.Root>() {
            @Override
            public void onResponse(Call<com.talrilix.app.POJO2.GetwayPost.Paytm.Root> call, Response<com.talrilix.app.POJO2.GetwayPost.Paytm.Root> response) {
                // A null body covers HTTP error replies; only a toast is shown, and the activity
                // stays open with no transaction started.
                if (response.body() == null) {

                    Toast.makeText(Paytm.this, "Server Error", Toast.LENGTH_SHORT).show();
                } else {

                    com.talrilix.app.POJO2.GetwayPost.Paytm.Root root = response.body();

                    mid = root.result.mid;
                    orderId = root.result.orderId;
                    txnToken = root.result.txnToken;
                    website = root.result.website;
                    paytm_domain = root.result.paytm_domain;
                    // The amount comes from the price extra of the intent, not from the reply.
                    createPaytmOrder(orderId, mid, txnToken, price, "https://www.streamsite.example/");
                    Log.d("TAG", "onResponse: mid:  " + mid + " orderId: " + orderId + " txnToken: " + (txnToken == null ? "null" : "set") + " website: " + website + " paytm_domain: " + paytm_domain);

                }
            }

            @Override
            public void onFailure(Call<com.talrilix.app.POJO2.GetwayPost.Paytm.Root> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                Toast.makeText(Paytm.this, "Server Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets or clears bits in the window's flags and applies them. For example, with flags 0b0110
     * and bits 0b0100, on leaves 0b0110 and off gives 0b0010; other bits are untouched.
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
     * order_id is saved before the launch because onActivityResult and updatePaytmError read it
     * back as the fallback order id. With app invoke enabled, the SDK may hand off to the
     * installed Paytm app, and its result returns through onActivityResult.
     */
    private void createPaytmOrder(String order_id, String mid, String txnToken, String amount, String callbackurl) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        sp.edit().putString("current_order", order_id).apply();
        PaytmOrder paytmOrder = new PaytmOrder(order_id, mid, txnToken, amount, callbackurl);
        TransactionManager transactionManager = new TransactionManager(paytmOrder, this);
        transactionManager.setAppInvokeEnabled(true);
        transactionManager.startTransaction(this, PAYTM_TRANSACTION_REQ_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==PAYTM_TRANSACTION_REQ_CODE) {
            // A null intent ends handling silently, with no order update and no navigation.
            if(data == null) return;

            Map<String, String> map = new HashMap<>();
            map.put("gateway", "paytm");
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            // The stored order id is a fallback, replaced by ORDERID once the response parses that
            // far.
            map.put("orderId", sp.getString("current_order", ""));
            try {
                String resp = "";
                // Two result shapes are read: a "body" extra whose txnInfo object holds the
                // fields, or a flat "response" extra. When both are present, "response" wins
                // because it is read second.
                if(data.getStringExtra("body") != null) {
                    String body = data.getStringExtra("body");
                    JSONObject jsonObject = new JSONObject(body);
                    resp = jsonObject.get("txnInfo").toString();
                }
                if(data.getStringExtra("response") != null) {
                    resp = data.getStringExtra("response");
                }
                JSONObject jsonObject = new JSONObject(resp);
                String status = jsonObject.getString("STATUS");
                String respCode = jsonObject.getString("RESPCODE");
                map.put("orderId", jsonObject.getString("ORDERID"));
                // Success needs both STATUS "TXN_SUCCESS" and RESPCODE "01". A TXN_SUCCESS status
                // with any other code takes the else branch, which reports RESPMSG and carries no
                // TXNID or CHECKSUMHASH.
                if(status != null && status.equals("TXN_SUCCESS") && respCode != null && respCode.equals("01")) {
                    map.put("signature", jsonObject.getString("CHECKSUMHASH"));
                    map.put("gateway_transaction_id", jsonObject.getString("TXNID"));
                    map.put("status", status);
                    map.put("bankCode", jsonObject.getString("BANKTXNID"));
                    map.put("message", "Transaction Succcesful");
                } else {
                    map.put("status", status);
                    map.put("bankCode", jsonObject.getString("BANKTXNID"));
                    map.put("message", jsonObject.getString("RESPMSG"));
                }
                updatePaytmOrder(map);
            } catch (Exception e) {
                e.printStackTrace();
                map.put("error", "error during parsing response");
                if(!map.containsKey("status")) map.put("status", "FAILED");
                if(!map.containsKey("message")) map.put("message", "error during parsing response");
                updatePaytmOrder(map);
            }
        }
    }

    /**
     * Copies the map into a JSONObject for updatePaytmStatus. A failure here is only printed, so
     * no toast or navigation follows.
     */
    private void updatePaytmOrder(Map<String, String> map) {
        try {
            JSONObject jsonObject = new JSONObject();
            for(String key: map.keySet()) jsonObject.put(key, map.get(key));
            updatePaytmStatus(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * status, gateway and orderId are read with getString, which throws if a key is missing. Every
     * caller puts all three, while message and gateway_transaction_id are optional.
     */
    private void updatePaytmStatus(JSONObject jsonObject) {
        try {
            OrderRequest orderRequest = new OrderRequest();
            orderRequest.amount = price;
            if (jsonObject.has("message"))
                orderRequest.message = jsonObject.getString("message");
            orderRequest.status = jsonObject.getString("status");
            orderRequest.gateway_name = jsonObject.getString("gateway");
            orderRequest.client_transaction_id = jsonObject.getString("orderId");
            if(jsonObject.has("gateway_transaction_id"))
            orderRequest.gateway_transaction_id = jsonObject.getString("gateway_transaction_id");

            SharedPreferences prefs = getSharedPreferences("UserInfo", MODE_PRIVATE);
            String token = prefs.getString("token", "");


            Map<String,String> map = new HashMap<>();
            map.put("Accept","application/json; version=1");
            map.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
            map.put("Authorization","Token "+token);

              Intent intent = new Intent(getApplicationContext(), MainActivity4.class);
              // "Success" is shown only when gateway_transaction_id was read above, and only the
              // success branch of onActivityResult puts that key. If MainActivity4 is already in
              // the task, the flags close the activities above it and hand it this intent.
              Toast.makeText(this, orderRequest.gateway_transaction_id != null ? "Success" : "Payment failed: " + orderRequest.message, Toast.LENGTH_SHORT).show();
              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
              startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTransactionResponse(Bundle inResponse) {
        // Only shows the raw bundle. The order outcome is handled by onActivityResult and the
        // error callbacks.
        Toast.makeText(this, ""+inResponse.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Each SDK failure callback below passes its message to updatePaytmError.
     * onErrorLoadingWebPage joins its two strings with no separator and drops the int.
     */
    @Override
    public void networkNotAvailable() {
        updatePaytmError("no internet");
    }

    @Override
    public void onErrorProceed(String s) {
        updatePaytmError(s);
    }

    @Override
    public void clientAuthenticationFailed(String s) {
        updatePaytmError(s);
    }

    @Override
    public void someUIErrorOccurred(String s) {
        updatePaytmError(s);
    }

    @Override
    public void onErrorLoadingWebPage(int i, String s, String s1) {
        updatePaytmError(s + s1);
    }

    @Override
    public void onBackPressedCancelTransaction() {
        updatePaytmError("User clicked back button");
    }

    @Override
    public void onTransactionCancel(String s, Bundle bundle) {
        updatePaytmError(s);
    }

    /**
     * Builds the same map shape as onActivityResult, with status FAILED and the stored order id,
     * so SDK failures end like a declined payment.
     */
    private void updatePaytmError(String error) {
        Log.d("PAYTM", "Paytm Error -->" + error);
        Map<String, String> map = new HashMap<>();
        map.put("gateway", "paytm");
        map.put("status", "FAILED");
        map.put("message", error);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        map.put("orderId", sp.getString("current_order", ""));
        updatePaytmOrder(map);
    }

    /**
     * Replaces the default finish with a toast and a start of MainActivity4. No order update is
     * sent on this path.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity4.class);
        Toast.makeText(this, "Something wrong" , Toast.LENGTH_SHORT).show();
        startActivity(intent);
    }
}
