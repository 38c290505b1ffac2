/*
 * Runs a single Google Play purchase of one in-app product and reports it to the server. onCreate
 * reads the plan extras and connects the BillingClient. When the connection is ready, queryProduct
 * looks up the product whose id is the id extra and launches the purchase sheet. Play delivers the
 * outcome to onPurchasesUpdated, which posts the first completed purchase through postPurchase
 * with the stored login token. Any path that ends without a completed and reported purchase goes
 * through notPaid, which opens Subscribeplans with a reason.
 */
package com.talrilix.app.Activity.PaymentGetWay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.talrilix.app.MainActivity2;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.R;
import com.talrilix.app.Subscribeplans;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Google Play purchase of the plan whose product id is the plan id, for the server order srv_order_id. A purchase is
 * reported to the server (PostInAppData), which decides the membership; then home. No purchase (no store, no
 * product, cancelled) goes back to the plans.
 */
public class InApp extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Filled once from the launching intent. id is used as the Play product id and srv_order_id as
     * the server order, while name and price are only logged.
     */
    String id, name, price, srv_order_id;
    BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the splash layout; this screen has no controls of its own and only waits on Play.
        setContentView(R.layout.splash);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        price = intent.getStringExtra("price");
        srv_order_id = intent.getStringExtra("srv_order_id");
        Log.d("TAG", "onCreate InApp : " + id + " " + name + " " + price + " " + srv_order_id);

        // Registering this activity as the listener routes purchase results to onPurchasesUpdated.
        // Because pending one-time purchases are accepted, a result can hold a purchase that is
        // not yet PURCHASED.
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        // The connection is asynchronous, so the product query starts only from the OK branch of
        // the setup callback.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProduct();
                } else {
                    notPaid(billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection is not retried; it ends the attempt like any other failure.
                notPaid("Google Play is not connected");
            }
        });
    }

    private void queryProduct() {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(id)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
                .build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                // A non-OK query or an empty list, as for an id with no matching in-app product,
                // stops here before any sheet is shown.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list.isEmpty()) {
                    notPaid("This plan is not sold on Google Play");
                    return;
                }
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(list.get(0))
                                .build()))
                        .build();
                // Only reports whether the sheet could be opened; the purchase itself arrives
                // later in onPurchasesUpdated.
                BillingResult launch = billingClient.launchBillingFlow(InApp.this, flowParams);
                if (launch.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    notPaid(launch.getDebugMessage());
                }
            }
        });
    }

    /**
     * Only the first PURCHASED entry is posted, and the method then returns. If every entry is
     * still pending, for example a single purchase in state PENDING, the user is sent back with
     * "The purchase is pending". A cancel or any other error code also ends in notPaid.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    postPurchase(purchase);
                    return;
                }
            }
            notPaid("The purchase is pending");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            notPaid("Cancelled");
        } else {
            notPaid(billingResult.getDebugMessage());
        }
    }

    private void postPurchase(Purchase purchase) {
        SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // The token that sign-in stored under "token" authorises the report.
        String token = sharedPreferences.getString("token", "");
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "*/*");
        headers.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
        headers.put("Authorization", "Token " + token);
        // Sends the server order id, the purchase's first product id and its purchase token for
        // the server to check.
        Webservice3.getClient3().PostInAppData(headers, new com.talrilix.app.POJO2.InAPP.Post.Root(srv_order_id, purchase.getProducts().get(0), purchase.getPurchaseToken()))
                .enqueue(new Callback<com.talrilix.app.POJO2.InAPP.Post.Respons.Root>() {
                    @Override
                    public void onResponse(@NonNull Call<com.talrilix.app.POJO2.InAPP.Post.Respons.Root> call, @NonNull Response<com.talrilix.app.POJO2.InAPP.Post.Respons.Root> response) {
                        // A reply without a body, as for a refused report, sends the user back to
                        // the plans with "Server Error".
                        if (response.body() == null) {
                            notPaid("Server Error");
                        } else {
                            Toast.makeText(InApp.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(getApplicationContext(), MainActivity2.class));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<com.talrilix.app.POJO2.InAPP.Post.Respons.Root> call, @NonNull Throwable t) {
                        Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                        // A network failure of the report also ends in notPaid, with the
                        // exception's message as the reason.
                        notPaid(t.getLocalizedMessage());
                    }
                });
    }

    private void notPaid(String message) {
        // Each failure path shows its reason after a fixed prefix and opens the plans screen; this
        // activity is not finished here.
        Toast.makeText(this, "Payment not completed: " + message, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(getApplicationContext(), Subscribeplans.class));
    }

    @Override
    protected void onDestroy() {
        // Closing the connection before super releases the Play service connection opened in
        // onCreate.
        billingClient.endConnection();
        super.onDestroy();
    }
}
