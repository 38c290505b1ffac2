/*
 * Takes card details for one order, charges them through CardPayment and reports the outcome to
 * the server. onCreate reads the plan, order and key extras and shows the plan name and price. Pay
 * hands the keys, order id, price and the three card fields to CardPayment, and its callback
 * chooses between postPayment and notPaid. postPayment posts the order id with the payment status,
 * using the stored login token. The back key and every failure open Subscribeplans.
 */
package com.talrilix.app.Activity.PaymentGetWay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.talrilix.app.MainActivity2;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.stripe2.onSuccessPayment.Root;
import com.talrilix.app.R;
import com.talrilix.app.Subscribeplans;

import java.util.HashMap;
import java.util.Map;

import cardpayment.CardPayment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Card payment for a plan or a rental, with the keys and order id that PaymentGetwayShow got from the server. A paid
 * card is reported to the server (PostStripeData2), which decides the membership; then home. An unpaid card goes
 * back to the plans.
 */
public class Stripe1 extends AppCompatActivity {

    /**
     * All six come from the launching intent; id is only logged, and price is both shown and
     * passed to the payment.
     */
    String id, name, price, srv_order_id, stripe_publishable_key, stripe_secret_key;
    EditText CardNumber, Expiry, Cvc;
    Button Pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stripe1);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        price = intent.getStringExtra("price");
        srv_order_id = intent.getStringExtra("srv_order_id");
        stripe_publishable_key = intent.getStringExtra("stripe_publishable_key");
        stripe_secret_key = intent.getStringExtra("stripe_secret_key");
        Log.d("TAG", "onCreate Stripe1 : " + id + " " + name + " " + price + " " + srv_order_id);

        TextView PlanName = findViewById(R.id.txt_planName);
        // Shows the name above the price, for example "Gold" on the first line and "9.99" on the
        // second.
        PlanName.setText(name + "\n" + price);
        CardNumber = findViewById(R.id.edit_cardNumber);
        Expiry = findViewById(R.id.edit_expiry);
        Cvc = findViewById(R.id.edit_cvc);
        Pay = findViewById(R.id.btn_pay);

        Pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the charge so that a second tap cannot start another payment.
                // Nothing in this class enables it again, because both outcomes move to another
                // screen.
                Pay.setEnabled(false);
                // The card fields are passed exactly as typed, with no checks here; validation and
                // the charge are left to CardPayment.
                new CardPayment(stripe_publishable_key).pay(stripe_secret_key, srv_order_id, price,
                        CardNumber.getText().toString(), Expiry.getText().toString(), Cvc.getText().toString(),
                        new CardPayment.Callback() {
                            @Override
                            public void onResult(CardPayment.Result result) {
                                // Only a paid result reaches the server, and its status string is
                                // forwarded unchanged.
                                if (result.paid) {
                                    postPayment(result.status);
                                } else {
                                    notPaid(result.message);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Reports a paid card for srv_order_id with the status from CardPayment, authorised with the
     * token saved at sign-in.
     */
    private void postPayment(String status) {
        SharedPreferences sharedPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "*/*");
        headers.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
        headers.put("Authorization", "Token " + token);
        Webservice3.getClient3().PostStripeData2(headers, new Root(srv_order_id, status)).enqueue(new Callback<com.talrilix.app.POJO2.stripe2.onSuccessPayment.status.Root>() {
            @Override
            public void onResponse(@NonNull Call<com.talrilix.app.POJO2.stripe2.onSuccessPayment.status.Root> call, @NonNull Response<com.talrilix.app.POJO2.stripe2.onSuccessPayment.status.Root> response) {
                // A reply without a body, as for a refused report, is handled like a failed
                // payment.
                if (response.body() == null) {
                    notPaid("Server Error");
                } else {
                    Toast.makeText(Stripe1.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getApplicationContext(), MainActivity2.class));
                }
            }

            @Override
            public void onFailure(@NonNull Call<com.talrilix.app.POJO2.stripe2.onSuccessPayment.status.Root> call, @NonNull Throwable t) {
                Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                notPaid(t.getLocalizedMessage());
            }
        });
    }

    private void notPaid(String message) {
        // Opens the plans screen with the reason; this activity is not finished.
        Toast.makeText(this, "Payment failed: " + message, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(getApplicationContext(), Subscribeplans.class));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Subscribeplans.class));
    }
}
