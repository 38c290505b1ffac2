/*
 * Runs a UPI payment for a plan. onCreate reads the plan extras and asks the backend for a payee
 * address, transaction id, reference id and amount, using the rental endpoint when a type extra is
 * present. It hands these to EasyUpiPayment, which opens an installed UPI app. Results come back
 * through the PaymentStatusListener callbacks: a success is posted to the server and logged to
 * Firebase and Facebook analytics before MainActivity2 opens, while a cancel or failure builds an
 * order status and opens Subscribeplans. A separate onActivityResult path handles request code
 * 1000 and ends in MainActivity4.
 */
package com.talrilix.app.Activity.PaymentGetWay;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talrilix.app.MainActivity2;
import com.talrilix.app.MainActivity4;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.GetwayPost.Root;
import com.talrilix.app.POJO2.OrderRequest;
import com.talrilix.app.R;
import com.talrilix.app.Subscribeplans;
import com.talrilix.app.utils.CommonMethod;
import com.talrilix.app.utils.FacebookAppEventlogger;
import com.talrilix.app.utils.TaakUtils;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the EasyUpiPayment status listener, so the UPI app's outcome arrives in
 * onTransactionCancelled or onTransactionCompleted on this same instance.
 */
public class Upi extends AppCompatActivity implements PaymentStatusListener {

    /**
     * onActivityResult compares against this code, so only results for request code 1000 are
     * parsed as gateway responses; any other request code is ignored.
     */
    private static final int PAYTM_TRANSACTION_REQ_CODE = 1000;
    private RecyclerView recyclerView = null;

    private ImageView Logos = null;

    /**
     * Created in onCreate and used by paymentSuccess, so paymentSuccess must not run before
     * onCreate.
     */
    AppEventsLogger logger;
    /**
     * Shared across success callbacks; each put replaces the same keys, so a second success
     * overwrites rather than adds values.
     */
    Bundle bundle = new Bundle();
    // Firebase Analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Filled from the launching intent's extras. A non-null type selects the rental endpoint, and
     * price feeds both the analytics values and the OrderRequest amount.
     */
    String id, name, price, type;

    /**
     * Copied from the server's payment-init response; these stay null until that response arrives.
     */
    String payeeVpa;
    String transactionId;

    /**
     * Read back in onTransactionCompleted, so that callback depends on the init response having
     * set it. String.valueOf turns a null reference into the text "null".
     */
    String transactionRefId;
    String amount;

    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the splash layout is shown; the screen stays on it while the request runs and if
        // any step below stops early.
        setContentView(R.layout.splash);

        logger = AppEventsLogger.newLogger(Upi.this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        price = intent.getStringExtra("price");
        type = intent.getStringExtra("type");
        Root payload = new Root(id, "upi");

        Log.d("TAG", "onCreate UPI : "+id +" "+name+" "+price);

        // The auth token is read from the UserInfo preferences. When it is absent, the empty
        // default still yields an Authorization header of just "Token ".
        SharedPreferences userPrefs = getSharedPreferences("UserInfo", MODE_PRIVATE); // 0 - for private mode

        String token = userPrefs.getString("token", "");
        Log.d("TAG", "Token series loaded: "+!token.isEmpty());

        Map<String, String> header = new HashMap<>();
        header.put("Accept","*/*");
        header.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
        header.put("Authorization", "Token " +token );

        // With a type extra, the rental init call sends id, type, "upi" and "mobile". Without one,
        // the plain init call at the else branch sends only id and "upi". Both parse into the same
        // response type and run the same payment steps.
        if (type!=null) {
            Webservice3.getClient3().PostUpiRental(header, new com.talrilix.app.POJO2.RentalPaymentInit.Root(id, type, "upi","mobile")).enqueue(new Callback<com.talrilix.app.POJO2.Upi.Root>() {
                @Override
                public void onResponse(Call<com.talrilix.app.POJO2.Upi.Root> call, Response<com.talrilix.app.POJO2.Upi.Root> response) {

                    // A missing body, such as from a non-2xx status, only shows a toast; no
                    // payment starts and the activity stays open.
                    if (response.body()==null){
                        Toast.makeText(Upi.this, "Server Error", Toast.LENGTH_SHORT).show();
                    }else {
                        // The fields are copied before the payment is built, so later callbacks
                        // can read transactionRefId and amount from the activity rather than from
                        // this response.
                        payeeVpa=response.body().result.PayeeVpa;
                        transactionId=response.body().result.transactionId;
                        transactionRefId= String.valueOf(response.body().result.TransactionRefId);
                        amount= String.valueOf(response.body().result.Amount);

                        Log.d("TAG", "onResponse: "+response.body().result);

                        Log.d("TAG", "onResponse: "+payeeVpa +" "+transactionId+" "+transactionRefId+" "+amount);
                        try {
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Upi.this);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // Stores the order id under current_order. The cancel, failure and
                            // result-parsing paths read it back as orderId, with an empty string
                            // when the key is missing.
                            editor.putString("current_order", "13");
                            editor.apply();



                            // START PAYMENT INITIALIZATION

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = new Uri.Builder().scheme("upi").authority("pay").build();
                            intent.setData(uri);
                            List<ResolveInfo> infoList = getPackageManager().queryIntentActivities(intent, 0);


                            // This return leaves only the network callback, so the activity stays
                            // on the splash layout after the toast.
                            if (infoList == null || infoList.size() <= 0) {
                                Toast.makeText(Upi.this, "No UPI application exists in the phone", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Formats the amount with exactly two decimals; for example, a numeric
                            // Amount of 199.5 becomes "199.50", and 0.5 becomes "0.50".
                            final DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                            String transId = System.currentTimeMillis()+"";

                            // Every payee value except the name comes from the server response.
                            // The name is the merchant_name string resource, and the description
                            // is "User Id" followed by the server transaction id.
                            final EasyUpiPayment easyUpiPayment = new EasyUpiPayment.Builder(Upi.this)
                                    .with(PaymentApp.ALL)
                                    .setPayeeVpa(response.body().result.PayeeVpa)
                                    .setPayeeName(getString(R.string.merchant_name))
                                    .setTransactionId(response.body().result.transactionId)
                                    .setTransactionRefId(transactionRefId)
                                    .setPayeeMerchantCode("")
                                    .setDescription("User Id"+response.body().result.transactionId)
                                    .setAmount(decimalFormat.format(response.body().result.Amount))
                                    .build();

                            // The listener must be set before startPayment, or the UPI app's
                            // outcome would have no receiver in this activity. Any exception
                            // thrown while building the payment is only printed.
                            easyUpiPayment.setPaymentStatusListener(Upi.this);
                            easyUpiPayment.startPayment();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }

                // A network or parse failure only logs and toasts; no payment starts.
                @Override
                public void onFailure(Call<com.talrilix.app.POJO2.Upi.Root> call, Throwable t) {
                    Log.d("TAG", "onFailure: " +t.getLocalizedMessage());
                    Toast.makeText(Upi.this, "Server Error", Toast.LENGTH_SHORT).show();

                }
            });
        }else{
            // The non-rental path; from here on it repeats the rental branch's handling of the
            // body, the preferences, the UPI app check and the payment builder.
            Webservice3.getClient3().PostUpi(header, new Root(id, "upi")).enqueue(new Callback<com.talrilix.app.POJO2.Upi.Root>() {
                @Override
                public void onResponse(Call<com.talrilix.app.POJO2.Upi.Root> call, Response<com.talrilix.app.POJO2.Upi.Root> response) {

                    if (response.body()==null){
                        Toast.makeText(Upi.this, "Server Error", Toast.LENGTH_SHORT).show();
                    }else {
                        payeeVpa=response.body().result.PayeeVpa;
                        transactionId=response.body().result.transactionId;
                        transactionRefId= String.valueOf(response.body().result.TransactionRefId);
                        amount= String.valueOf(response.body().result.Amount);

                        Log.d("TAG", "onResponse: "+response.body().result);

                        Log.d("TAG", "onResponse: "+payeeVpa +" "+transactionId+" "+transactionRefId+" "+amount);
                        try {
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Upi.this);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("current_order", "13");
                            editor.apply();



                            // START PAYMENT INITIALIZATION

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = new Uri.Builder().scheme("upi").authority("pay").build();
                            intent.setData(uri);
                            List<ResolveInfo> infoList = getPackageManager().queryIntentActivities(intent, 0);


                            if (infoList == null || infoList.size() <= 0) {
                                Toast.makeText(Upi.this, "No UPI application exists in the phone", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            final DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                            String transId = System.currentTimeMillis()+"";

                            // Built from the same server fields as the rental branch, so both
                            // paths hand an identical set of values to the UPI app.
                            final EasyUpiPayment easyUpiPayment = new EasyUpiPayment.Builder(Upi.this)
                                    .with(PaymentApp.ALL)
                                    .setPayeeVpa(response.body().result.PayeeVpa)
                                    .setPayeeName(getString(R.string.merchant_name))
                                    .setTransactionId(response.body().result.transactionId)
                                    .setTransactionRefId(transactionRefId)
                                    .setPayeeMerchantCode("")
                                    .setDescription("User Id"+response.body().result.transactionId)
                                    .setAmount(decimalFormat.format(response.body().result.Amount))
                                    .build();

                            easyUpiPayment.setPaymentStatusListener(Upi.this);
                            easyUpiPayment.startPayment();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }

                @Override
                public void onFailure(Call<com.talrilix.app.POJO2.Upi.Root> call, Throwable t) {
                    Log.d("TAG", "onFailure: " +t.getLocalizedMessage());
                    Toast.makeText(Upi.this, "Server Error", Toast.LENGTH_SHORT).show();

                }
            });
        }


    }



    private void createUPIOrder() {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("current_order", "13");
            editor.apply();



            // START PAYMENT INITIALIZATION

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = new Uri.Builder().scheme("upi").authority("pay").build();
            intent.setData(uri);
            List<ResolveInfo> infoList = getPackageManager().queryIntentActivities(intent, 0);


            if (infoList == null || infoList.size() <= 0) {
                Toast.makeText(Upi.this, "No UPI application exists in the phone", Toast.LENGTH_SHORT).show();
                return;
            }

            final DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            String transId = "TID"+System.currentTimeMillis();

            final EasyUpiPayment easyUpiPayment = new EasyUpiPayment.Builder(Upi.this)
                    .with(PaymentApp.ALL)
                    .setPayeeVpa("merchant@upi") // payeeVpa
                    .setPayeeName(getString(R.string.merchant_name)) //payeeName
                    .setTransactionId(transId)// transactionId
                    .setTransactionRefId("12") //transactionRefId
                    .setPayeeMerchantCode("")
                    .setDescription("User Id"+1) // transactionNotes
                    .setAmount(decimalFormat.format(1)) //amount
                    .build();

            easyUpiPayment.setPaymentStatusListener(this);
            easyUpiPayment.startPayment();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Called when the user backs out of the UPI app. It reports a FAILED status with the message
     * "user canceled" through updateUPIOrder, then opens Subscribeplans without finishing this
     * activity.
     */
    @Override
    public void onTransactionCancelled() {
        // Code to handle cancelled transaction                 

        JSONObject obj = new JSONObject();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        try {
            // The orderId is the current_order value saved in onCreate, or an empty string if none
            // was stored.
            obj.put("orderId", sharedPreferences.getString("current_order", ""));
            obj.put("message", "user canceled");
            obj.put("gateway", "upi");
            obj.put("status", "FAILED");
            updateUPIOrder(obj);
            Toast.makeText(this, "FAILED PAYMENT", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(), Subscribeplans.class));

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Handles every completed UPI attempt. A SUCCESS status is posted to the server and, when the
     * server replies with a body, logged to analytics before MainActivity2 opens. Any other status
     * is turned into a FAILED order status and opens Subscribeplans.
     */
    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {

        String transactionId = transactionDetails.getTransactionId();
        String responseCode = transactionDetails.getResponseCode();
        // Parses the transactionRefId field stored from the init response. This line sits outside
        // any try block, so the parse must succeed for the callback to continue.
        int TransactionRefId=Integer.parseInt(transactionRefId);
        double Amount= Double.parseDouble(transactionDetails.getAmount());

        TransactionStatus transactionStatus=transactionDetails.getTransactionStatus();
        // String.valueOf gives the enum constant's name, for example "SUCCESS". That exact text is
        // what gets posted to the server.
        String statusString=String.valueOf(transactionStatus);

        Log.d("TAG", "onTransactionCompleted: "+transactionDetails);
        Log.d("TAG", "onTransactionCompleted: "+statusString);
        Log.d("TAG", "onTransactionCompleted: "+transactionId);
        Log.d("TAG", "onTransactionCompleted: "+responseCode);

        // Looks up a readable message for the response code in TaakUtils.upiErrorCodes. A code
        // that is not in the map yields null, which the failure branch replaces with "Error not
        // listed".
        String transactionTxt= TaakUtils.upiErrorCodes.get(responseCode+"");

        if (transactionStatus==TransactionStatus.SUCCESS) {

            JSONObject obj = new JSONObject();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

            try {
                Toast.makeText(this, "ok", Toast.LENGTH_SHORT).show();

                obj.put("orderId", sharedPreferences.getString("current_order", ""));
                obj.put("gateway_transaction_id", transactionId);
                obj.put("gateway", "upi");
                obj.put("status", "SUCCESS");
                obj.put("message", "Success");


                SharedPreferences userPrefs = getSharedPreferences("UserInfo", MODE_PRIVATE); // 0 - for private mode

                String token = userPrefs.getString("token", "");
                Log.d("TAG", "Token series loaded: " + !token.isEmpty());

                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "*/*");
                headers.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
                headers.put("Authorization", "Token " + token);

                // Posts the UPI transaction id, the parsed reference id, the amount reported by
                // the UPI app and the status name. Analytics and navigation wait for this server
                // reply.
                Webservice3.getClient3().PostUpiDataResponseOnSuccess(headers, new com.talrilix.app.POJO2.Upi.PostData.upi.Root(transactionId, TransactionRefId, Amount, statusString)).enqueue(new Callback<com.talrilix.app.POJO2.Upi.PostData.upi.Response.Root>() {
                    @Override
                    public void onResponse(Call<com.talrilix.app.POJO2.Upi.PostData.upi.Response.Root> call, Response<com.talrilix.app.POJO2.Upi.PostData.upi.Response.Root> response) {

                        // A missing body shows a toast and stops here: nothing is logged to
                        // analytics and no navigation happens.
                        if (response.body() == null) {
                            Toast.makeText(Upi.this, "Srever Error", Toast.LENGTH_SHORT).show();
                        } else {

                            // The string VALUE put here is replaced by the double VALUE two lines
                            // below, because a Bundle keeps one entry per key. The same bundle is
                            // then logged as both "purchase" and "OtherPaymentGatewaySuccess".
                            bundle.putString("method", "OtherPaymentGatewaySuccess");
                            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
                            bundle.putString(FirebaseAnalytics.Param.VALUE, price);
                            bundle.putDouble("price", Double.parseDouble(price));
                            bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(price));
                            bundle.putDouble("Event_value", Double.parseDouble(price));
                            bundle.putString("payment_type", "UPI");
                            bundle.putString("OtherPaymentGatewaySuccess", "OtherPaymentGateway_btn");
                            mFirebaseAnalytics.logEvent("purchase", bundle);
                            mFirebaseAnalytics.logEvent("OtherPaymentGatewaySuccess", bundle);

                            // Sends the Facebook added-payment-info event with the plan name and
                            // price from the intent extras.
                            paymentInfo("InApp Success", name, price);
                            // Firebase Analytics End

                            HashMap<String, String> params=new HashMap<>();
                            // Builds the parameters for CommonMethod.paymentSuccessEvent: a fixed
                            // event id, price, currency INR, plan name and gateway UPI.
                            params.put("eventId","XRPSMzCY5N");
                            params.put("price",price);
                            params.put("currency","INR");
                            params.put("PlanName",name);
                            params.put("GateWayName", "UPI");

                            CommonMethod.paymentSuccessEvent(params);
                            paymentSuccess();

                            Toast.makeText(Upi.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                            // Opens MainActivity2 after a confirmed success; this activity is not
                            // finished, so it stays on the back stack.
                            Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
                            startActivity(intent);
                        }
                    }

                    // On a network failure the payment has already gone through in the UPI app,
                    // but the server was not told. Only a toast reports this, and the user stays
                    // here.
                    @Override
                    public void onFailure(Call<com.talrilix.app.POJO2.Upi.PostData.upi.Response.Root> call, Throwable t) {
                        Log.d("TAG", "onFailure: " + t.getLocalizedMessage());
                        Toast.makeText(Upi.this, "Payment not confirmed: " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                    }
                });


            } catch (Exception e) {
                e.printStackTrace();

            }


        }else{
            // Reached for any status other than SUCCESS. The message comes from the error-code
            // lookup, or "Error not listed" when the code is unknown.
            JSONObject obj = new JSONObject();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

            try {
                obj.put("orderId", sharedPreferences.getString("current_order", ""));
                obj.put("message", transactionTxt != null ? transactionTxt : "Error not listed");
                obj.put("gateway", "upi");
                obj.put("status", "FAILED");

                // The long toast shows the raw transaction details, the status, the ids, the
                // response code, the reference id and the amount for diagnosis.
                Toast.makeText(this, "FAILED "
                        +"transactionDetails:  "+transactionDetails
                        +" transactionStatus:  "+statusString
                        +" transactionId:  "+transactionId
                        +" responseCode:  "+responseCode
                        +" TransactionRefId: "+TransactionRefId
                        +" Amount: "+Amount
                        , Toast.LENGTH_SHORT).show();
                // Builds the order request from the status JSON, then opens Subscribeplans so the
                // user can choose a plan again.
                updateUPIOrder(obj);
                startActivity(new Intent(getApplicationContext(), Subscribeplans.class));
            } catch (Exception e) {
                e.printStackTrace();

            }

        }



    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Maps the status JSON onto an OrderRequest, taking amount from the price field. The keys
     * message, status, gateway and orderId must all be present, or getString throws and the catch
     * prints it. gateway_transaction_id is copied only when present, as on the success path.
     */
    private void updateUPIOrder(JSONObject status) {
        try {
            OrderRequest orderRequest = new OrderRequest();
            orderRequest.amount = price;
            orderRequest.message = status.getString("message");
            orderRequest.status = status.getString("status");
            orderRequest.gateway_name = status.getString("gateway");
            orderRequest.client_transaction_id = status.getString("orderId");
            if (status.has("gateway_transaction_id")) {
                orderRequest.gateway_transaction_id = status.getString("gateway_transaction_id");
            }


            // Builds the same token headers as the other requests, but with a versioned JSON
            // Accept value.
            SharedPreferences spref = getSharedPreferences("UserInfo", MODE_PRIVATE);
            String token = spref.getString("token", "");

            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json; version=1");
            headers.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
            headers.put("Authorization", "Token " + token);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Parses a gateway result only for request code 1000 with non-null data. It builds a status
     * map and passes it to updatePaytmOrder, then on to updatePaytmStatus.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PAYTM_TRANSACTION_REQ_CODE) {
            if (data != null) {
                Map<String, String> status = new HashMap<>();
                status.put("gateway", "paytm");

                // orderId starts as the saved current_order value and is replaced by the gateway's
                // ORDERID once the response parses.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                status.put("orderId", prefs.getString("current_order", ""));


                try {
                    // The result JSON comes from the txnInfo field of the body extra. A response
                    // extra, when present, takes precedence because it is read second. If neither
                    // is present, parsing the empty string throws and the catch below runs.
                    String response = "";
                    if (data.getStringExtra("body") != null) {
                        String body = data.getStringExtra("body");
                        JSONObject jsonObject = new JSONObject(body);
                        response = jsonObject.get("txnInfo").toString();
                    }
                    if (data.getStringExtra("response") != null) {
                        response = data.getStringExtra("response");
                    }
                    JSONObject result = new JSONObject(response);
                    String txnStatus = result.getString("STATUS");
                    String respCode = result.getString("RESPCODE");

                    status.put("orderId", result.getString("ORDERID"));
                    // Counts as success only when STATUS is TXN_SUCCESS and RESPCODE is exactly
                    // "01". Only then are the checksum and gateway transaction id recorded. Any
                    // other combination keeps the gateway's RESPMSG as the message.
                    if (txnStatus != null && txnStatus.equals("TXN_SUCCESS") && respCode!=null && respCode.equals("01")) {
                        status.put("signature", result.getString("CHECKSUMHASH"));
                        status.put("gateway_transaction_id", result.getString("TXNID"));
                        status.put("status", txnStatus);
                        status.put("bankCode", result.getString("BANKTXNID"));
                        status.put("message", "Transaction Succcesful");
                    } else {
                        status.put("status", txnStatus);
                        status.put("bankCode", result.getString("BANKTXNID"));
                        status.put("message", result.getString("RESPMSG"));
                    }
                    updatePaytmOrder(status);

                } catch (Exception e) {
                    e.printStackTrace();
                    status.put("error", "error during parsing response");
                    updatePaytmOrder(status);
                }

            }
        }
    }

    /**
     * Copies each map entry into a JSONObject so the map can reuse the same JSON-based status
     * handling as the UPI path.
     */
    private void updatePaytmOrder(Map<String, String> status) {
        try {

            JSONObject obj = new JSONObject();
            for (String key : status.keySet()) {
                obj.put(key, status.get(key));
            }
            updatePaytmStatus(obj);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an OrderRequest from the gateway status. Message and gateway_transaction_id are
     * optional, while status, gateway and orderId are required; if any of these is missing, the
     * exception skips the navigation.
     */
    private void updatePaytmStatus(JSONObject status) {
        try {
            OrderRequest orderRequest = new OrderRequest();
            orderRequest.amount = price;
            if (status.has("message")) {
                orderRequest.message = status.getString("message");
            }
            orderRequest.status = status.getString("status");
            orderRequest.gateway_name = status.getString("gateway");
            orderRequest.client_transaction_id = status.getString("orderId");
            if (status.has("gateway_transaction_id")) {
                orderRequest.gateway_transaction_id = status.getString("gateway_transaction_id");
            }


            SharedPreferences spref = getSharedPreferences("UserInfo", MODE_PRIVATE);
            String token = spref.getString("token", "");

            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json; version=1");
            headers.put("User-Agent", "Thunder Client (https://www.thunderclient.com)");
            headers.put("Authorization", "Token " + token);

            Intent intent = new Intent(getApplicationContext(), MainActivity4.class);
            // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity4 if one is in the
            // task, removing the activities above it rather than stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Logs a Facebook added-payment-info event through FacebookAppEventlogger. The event carries
     * the given status, plan name and plan price, with content type subscription and currency INR.
     */
    protected void paymentInfo(String status, String planName, String planPrice) {

        ArrayMap<String, Object> eventValue = new ArrayMap<String, Object>();
        eventValue.put(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, status);
        eventValue.put(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, planName);
        eventValue.put(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "subscription");
        eventValue.put(AppEventsConstants.EVENT_PARAM_CONTENT_ID, planPrice);
        eventValue.put(AppEventsConstants.EVENT_PARAM_CURRENCY, "INR");


        FacebookAppEventlogger.getInstance().logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, eventValue,Upi.this);
    }



    /**
     * Logs the "InApp Success" event through the logger created in onCreate; it is called only
     * after the server confirms a UPI success.
     */
    public void paymentSuccess(){

        logger.logEvent("InApp Success");

    }
}
