/*
 * Robolectric tests of the payment screens, each run by a user that signIn() freshly registers
 * against StandInServer and writes into "UserInfo". Tests open a gateway screen with plan extras
 * and feed it the result a payment app or SDK callback would give. They follow where the screen
 * goes with started() and screenOf(), then ask the server through membership() whether the payment
 * took effect. Two static hooks decide whether money is taken: StandInServer.payments confirms
 * orders on the server side, and CardPayment.processor answers card charges. A test may set
 * either, and unpaid() restores both to refusing after every test.
 */
package com.talrilix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.razorpay.PaymentData;
import com.talrilix.app.Activity.PaymentGetWay.InApp;
import com.talrilix.app.Activity.PaymentGetWay.Paytm;
import com.talrilix.app.Activity.PaymentGetWay.Phone_pe1;
import com.talrilix.app.Activity.PaymentGetWay.RazorPay;
import com.talrilix.app.Activity.PaymentGetWay.Stripe1;
import com.talrilix.app.Activity.PaymentGetWay.Upi;
import com.talrilix.app.Activity.PaymentGetwayShow;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.Plan.Plan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import cardpayment.CardPayment;
import stubserver.StandInServer;

/** Paying for a plan or a rental through each gateway; unpaid unless a test makes the billing side pay. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    Context context;
    String token;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        context = RuntimeEnvironment.getApplication();
        // Every test starts with its own signed-in user, so membership() reflects only this test's
        // payments.
        token = signIn(context, "+91");
    }

    @After
    public void unpaid() {
        StandInServer.payments = (orderId, body) -> false;
        // Both hooks are static and shared across tests, so leaving a paying hook set would make
        // later tests pay.
        CardPayment.processor = (pk, sk, orderId, amount, card) -> new CardPayment.Result(false, "failed", "declined");
    }

    /** A registered user signed in on this device, as the sign-in screens leave "UserInfo". */
    static String signIn(Context context, String phoneCode) throws Exception {
        // Nine digits after "9" give a ten-digit number; for example, nextInt returning 5 gives
        // "9100000005".
        String phone = "9" + (100_000_000 + new Random().nextInt(900_000_000));
        Webservice3.getClient3().PostRegister(new com.talrilix.app.POJO2.SignUp.Root("true", phone + "@mail.test", "Asha Rao", phone, phoneCode, "true")).execute();
        String code = null;
        // Scans the whole log from oldest to newest, so the last matching line wins. The regex
        // keeps the last six-digit run before any trailing non-digits, so "... 9100000005 code
        // 482913" yields "482913". If no line matches, code stays null and verification fails.
        for (String line : StandInServer.log()) if (line.contains("OTP") && line.contains(phone)) code = line.replaceAll(".*(\\d{6})\\D*$", "$1");
        String token = Webservice3.getClient3().PostVerifyOtp(new com.talrilix.app.POJO2.SetOtp.Root(code, phone, phoneCode, "mobile")).execute().body().result.token;
        // Only these four keys are written, and commit() makes them visible to a screen opened
        // right after.
        context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putString("token", token)
                .putString("phone", phone).putString("phonecode", phoneCode).putString("name", "Asha Rao").commit();
        return token;
    }

    String membership() throws Exception {
        // Returns the server's has_active_membership string for this test's token, which the tests
        // compare with "true" and "false".
        return Webservice3.getClient3().GetUserInfo(Map.of("Authorization", "Token " + token)).execute().body().result.has_active_membership;
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass points any intent, including one captured from another screen, at the given
        // activity before it is built and run to resumed.
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    Intent plan(String... extras) {
        Intent intent = new Intent();
        // Arguments alternate key and value, so plan("id","1","name","Monthly") puts id=1 and
        // name=Monthly. An odd count throws ArrayIndexOutOfBoundsException, and a null value
        // becomes a null extra.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    /** The payment screen for the Monthly plan, as the plans list opens it, once it has loaded. */
    PaymentGetwayShow paymentScreen() {
        // The plan is serialised with Gson into the "planInfo" JSON extra, and WebList carries one
        // site-setting key.
        Plan monthly = new Gson().fromJson("{\"id\":\"1\",\"name\":\"Monthly\",\"validity_in_days\":\"30\",\"price_in_inr\":\"99\"}", Plan.class);
        Intent intent = new Intent().putExtra("planInfo", new Gson().toJson(monthly))
                .putStringArrayListExtra("WebList", new ArrayList<>(List.of("site_name")));
        PaymentGetwayShow screen = open(PaymentGetwayShow.class, intent);
        // The plan name appears only once the screen has loaded, so later clicks wait for it.
        AppHost.idleUntil(() -> text(screen, R.id.txt_planName).equals("Monthly"));
        return screen;
    }

    static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    /** The next screen this one opens (permission requests aside). */
    static Intent started(Activity screen) {
        Intent[] next = new Intent[1];
        // Polls until an intent is queued, discarding any whose action is the permission-request
        // action, so a screen that asks for permissions first still yields its real next screen.
        // Each intent returned is removed from the queue.
        AppHost.idleUntil(() -> {
            while ((next[0] = shadowOf(screen).getNextStartedActivity()) != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction())) ;
            return next[0] != null;
        });
        return next[0];
    }

    static String screenOf(Intent intent) {
        // Drops everything up to the last dot, so ".Activity.PaymentGetWay.Paytm" becomes "Paytm".
        // A null intent gives null, so "nothing opened" can be compared too.
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** A UPI app on the device that takes upi://pay. */
    void installUpiApp() {
        ComponentName app = new ComponentName("in.bank.upi", "in.bank.upi.Pay");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void eachOptionOpensItsGatewayWithThePlan() {
        PaymentGetwayShow screen = paymentScreen();
        // All three options are clicked on the same screen. started() consumes each gateway
        // intent, so every pass checks the intent from its own click, which must carry the plan's
        // id, name and price.
        for (int[] option : new int[][]{{R.id.linear_paytm}, {R.id.linear_razorpay}, {R.id.linear_phone}}) {
            screen.findViewById(option[0]).performClick();
            Intent gateway = started(screen);
            assertEquals("1", gateway.getStringExtra("id"));
            assertEquals("Monthly", gateway.getStringExtra("name"));
            assertEquals("99", gateway.getStringExtra("price"));
            assertTrue(List.of("Paytm", "RazorPay", "Phone_pe1").contains(screenOf(gateway)));
        }
    }

    @Test
    public void upiWithNoUpiAppSaysSoAndStaysUnpaid() throws Exception {
        open(Upi.class, plan("id", "1", "name", "Monthly", "price", "99"));
        // The toast appears only after the screen's server request. The log check below shows the
        // UPI order for plan 1 reached the server even though no app could pay.
        AppHost.idleUntil(() -> "No UPI application exists in the phone".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No UPI application exists in the phone", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.log().stream().anyMatch(l -> l.contains(" upi plan 1 ")));
        assertEquals("false", membership());
    }

    @Test
    public void upiAppThatDoesNotPayLeavesThePlanUnpaid() throws Exception {
        installUpiApp();
        Upi upi = open(Upi.class, plan("id", "1", "name", "Monthly", "price", "99"));
        Intent chooser = started(upi);
        // RESULT_CANCELED with no data makes the screen toast a failure and return to the plans
        // list.
        shadowOf(upi).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals("FAILED PAYMENT", ShadowToast.getTextOfLatestToast());
        assertEquals("Subscribeplans", screenOf(started(upi)));
        Upi declined = open(Upi.class, plan("id", "1", "name", "Monthly", "price", "99"));
        Intent again = started(declined);
        // A second screen gets RESULT_OK but a FAILURE status in its response string. An OK result
        // code alone must not count as paid.
        shadowOf(declined).receiveResult(again, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=UPI2&responseCode=ZD&Status=FAILURE&txnRef="));
        assertEquals("Subscribeplans", screenOf(started(declined)));
        assertEquals("false", membership());
    }

    @Test
    public void upiPaidByTheAppAndConfirmedByTheServerMakesAMember() throws Exception {
        // The server confirms any order here, so only the screen's own handling of the UPI
        // response decides the outcome.
        StandInServer.payments = (orderId, body) -> true;
        installUpiApp();
        Upi upi = open(Upi.class, plan("id", "1", "name", "Monthly", "price", "99"));
        Intent chooser = started(upi);
        Uri pay = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("talrilix@upi", pay.getQueryParameter("pa"));
        assertEquals("99.00", pay.getQueryParameter("am"));
        // The reply echoes the transaction reference (tr) the screen put in the pay link, together
        // with a SUCCESS status.
        shadowOf(upi).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("response",
                "txnId=UPI1&responseCode=00&Status=SUCCESS&txnRef=" + pay.getQueryParameter("tr")));
        assertEquals("MainActivity2", screenOf(started(upi)));
        assertEquals("true", membership());
    }

    @Test
    public void rentedTitlePlaysWithoutAPlanAndAMembersAdultMovieAsksFirst() {
        StandInServer.payments = (orderId, body) -> true;
        installUpiApp();
        // Two purchases in turn: i=0 rents title 3 "Glass Orchard" with type Movies, and i=1 buys
        // the Monthly plan with no type. plays[i] is the title opened afterwards.
        String[][] buys = {{"3", "Glass Orchard", "Movies"}, {"1", "Monthly", null}};
        String[] plays = {"Glass Orchard", "Iron Harbour"};
        for (int i = 0; i < buys.length; i++) {
            Upi upi = open(Upi.class, plan("id", buys[i][0], "name", buys[i][1], "price", "1", "type", buys[i][2]));
            Intent chooser = started(upi);
            Uri pay = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
            shadowOf(upi).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("response",
                    "txnId=UPI1&responseCode=00&Status=SUCCESS&txnRef=" + pay.getQueryParameter("tr")));
            assertEquals("MainActivity2", screenOf(started(upi)));
            Movies movie = open(Movies.class, plan("content", "{\"name\":\"" + plays[i] + "\"}"));
            // member copies i for the lambda, which needs an effectively final value.
            int member = i;
            // After the plan purchase, the wait also requires the downloads view to be visible
            // before play is tapped.
            AppHost.idleUntil(() -> text(movie, R.id.txt_seriesName).length() > 0
                    && (member == 0 || movie.findViewById(R.id.downloads).getVisibility() == View.VISIBLE));
            movie.findViewById(R.id.img_play).performClick();
            // On the second pass, tapping play starts nothing at first. A dialog appears, and its
            // b1 button must be clicked before the player opens.
            if (i == 1) {
                assertNull(shadowOf(movie).getNextStartedActivity());
                ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.b1).performClick();
            }
            Intent player = started(movie);
            assertEquals("MainActivity7", screenOf(player));
            // The stream link ends with the title as a slug, so "Iron Harbour" gives
            // "iron-harbour/master.m3u8".
            assertTrue(player.getStringExtra("link").endsWith(plays[i].toLowerCase().replace(' ', '-') + "/master.m3u8"));
        }
    }

    @Test
    public void rentOpensThePaymentScreenWithTheSiteSettingsEachTap() {
        Activity[] pages = {open(Movies.class, plan("content", "{\"name\":\"Glass Orchard\"}")),
                open(SeriesPage.class, plan("content", "{\"name\":\"Paper Lanterns\"}"))};
        for (Activity page : pages) {
            // The rental button is labelled only after the title loads, so the taps wait for its
            // "Rent @ " text.
            AppHost.idleUntil(() -> text(page, R.id.btn_rental).startsWith("Rent @ "));
            // Tapping twice checks that every tap sends exactly the same three site-setting keys
            // in order, with nothing repeated from the first tap.
            for (int tap = 0; tap < 2; tap++) {
                page.findViewById(R.id.btn_rental).performClick();
                assertEquals(List.of("site_name", "support_email", "upi_payee_vpa"),
                        new ArrayList<>(started(page).getStringArrayListExtra("WebList")));
            }
        }
    }

    @Test
    public void razorpayOpensCheckoutWithTheServersOrder() throws Exception {
        RazorPay screen = open(RazorPay.class, plan("id", "1", "name", "Monthly", "price", "99"));
        AppHost.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().dismiss(); // the SDK's integration notice in a debug build
        Intent checkout = started(screen);
        // The order id is the second space-separated field of the newest log line for a razor_pay
        // order on plan 1.
        String orderId = StandInServer.log().stream().filter(l -> l.contains(" razor_pay plan 1 ")).reduce((a, b) -> b).get().split(" ")[1];
        String options = String.valueOf(checkout.getExtras().get("OPTIONS"));
        // The checkout options must carry the server's order id and the amount as 9900, the price
        // 99 times 100.
        assertTrue(options, options.contains(orderId) && options.contains("9900"));

        // A cancelled checkout sends the user back to the plans list without a membership.
        screen.onPaymentError(Activity.RESULT_CANCELED, "cancelled", new PaymentData());
        assertEquals("Subscribeplans", screenOf(started(screen)));
        assertEquals("false", membership());

        PaymentData paid = new PaymentData();
        // The order id, payment id and signature are set on PaymentData through reflection with
        // setAccessible, giving the success callback the data it reads.
        for (String[] set : new String[][]{{"setOrderId", orderId}, {"setPaymentId", "pay_1"}, {"setSignature", "sig"}}) {
            Method m = PaymentData.class.getDeclaredMethod(set[0], String.class);
            m.setAccessible(true);
            m.invoke(paid, set[1]);
        }
        StandInServer.payments = (id, body) -> { throw new AssertionError("connection lost"); }; // the report never arrives
        // While confirmation fails, the success callback grants nothing and instead toasts that
        // the payment was not confirmed.
        screen.onPaymentSuccess("pay_1", paid);
        AppHost.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Payment not confirmed"));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Payment not confirmed"));

        StandInServer.payments = (id, body) -> id.equals(orderId);
        // Calling the success callback again once the server confirms this order id completes the
        // purchase, so a failed confirmation can be retried on the same screen.
        screen.onPaymentSuccess("pay_1", paid);
        assertEquals("MainActivity2", screenOf(started(screen)));
        assertEquals("true", membership());
    }

    @Test
    public void paytmFailureIsNotShownAsSuccess() throws Exception {
        Paytm paytm = open(Paytm.class, plan("id", "1", "name", "Monthly", "price", "99"));
        // With no Paytm app registered, the screen toasts a failure and opens MainActivity4
        // instead of a success screen.
        Intent next = started(paytm);
        assertEquals("MainActivity4", screenOf(next));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Payment failed"));
        assertEquals("false", membership());
    }

    @Test
    public void paytmAppThatPaysIsShownAsSuccess() {
        // Registering an activity under the Paytm package makes the app look installed, so the
        // screen hands the payment to it.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash"));
        Paytm paytm = open(Paytm.class, plan("id", "1", "name", "Monthly", "price", "99"));
        Intent app = started(paytm);
        assertEquals("net.one97.paytm", app.getComponent().getPackageName());
        // The JSON reply echoes the orderId extra the screen sent, with STATUS TXN_SUCCESS, which
        // the screen reports as "Success".
        shadowOf(paytm).receiveResult(app, Activity.RESULT_OK, new Intent().putExtra("response",
                "{\"STATUS\":\"TXN_SUCCESS\",\"RESPCODE\":\"01\",\"ORDERID\":\"" + app.getStringExtra("orderId")
                        + "\",\"CHECKSUMHASH\":\"x\",\"TXNID\":\"T1\",\"BANKTXNID\":\"B1\",\"RESPMSG\":\"ok\"}"));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phonePeGetsTheServersRequestButNoUpiAppToPayWith() {
        Phone_pe1 phonePe = open(Phone_pe1.class, plan("id", "1", "name", "Monthly", "price", "99"));
        // Waits until the server has logged the phonepe order for plan 1, then drains the main
        // looper so anything the screen queued on the main thread has run.
        AppHost.idleUntil(() -> StandInServer.log().stream().anyMatch(l -> l.contains(" phonepe plan 1 ")));
        shadowOf(getMainLooper()).idle();
        // With no UPI app installed, every app button stays hidden and no success screen is
        // opened.
        for (int id : new int[]{R.id.PhonePe, R.id.GPay, R.id.Paytm, R.id.BHIM}) {
            assertEquals(View.GONE, phonePe.findViewById(id).getVisibility());
        }
        assertNotEquals("MainActivity2", screenOf(shadowOf(phonePe).getNextStartedActivity()));
    }

    /** The card screen as the payment screen opens it, with the server's order and keys. */
    Stripe1 cardScreen() {
        PaymentGetwayShow screen = paymentScreen();
        // The card option must produce an intent carrying the server's order id. That same intent
        // opens Stripe1, card details are typed in, and pay is clicked.
        screen.findViewById(R.id.linear_card).performClick();
        Intent intent = started(screen);
        assertNotNull(intent.getStringExtra("srv_order_id"));
        Stripe1 card = open(Stripe1.class, intent);
        ((EditText) card.findViewById(R.id.edit_cardNumber)).setText("4242 4242 4242 4242");
        ((EditText) card.findViewById(R.id.edit_expiry)).setText("12/40");
        ((EditText) card.findViewById(R.id.edit_cvc)).setText("123");
        card.findViewById(R.id.btn_pay).performClick();
        return card;
    }

    @Test
    public void cardIsDeclinedByDefaultAndGoesBackToPlans() throws Exception {
        // This test does not replace CardPayment.processor, so the charge is answered by the hook
        // as unpaid() leaves it, declining, and the screen returns to the plans list.
        Stripe1 card = cardScreen();
        assertEquals("Subscribeplans", screenOf(started(card)));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment failed"));
        assertEquals("false", membership());
    }

    @Test
    public void cardPaidWithTheServersKeysMakesAMember() throws Exception {
        // The processor succeeds only for the key "pk_standin" and an sk value starting with "pi_"
        // plus the order id. The charge therefore succeeds only if Stripe1 uses the keys and order
        // the server issued.
        CardPayment.processor = (pk, sk, orderId, amount, number) -> new CardPayment.Result(
                "pk_standin".equals(pk) && sk.startsWith("pi_" + orderId), "succeeded", "");
        // The server then confirms only a report whose body has status "succeeded".
        StandInServer.payments = (orderId, body) -> "succeeded".equals(body.get("status"));
        Stripe1 card = cardScreen();
        assertEquals("MainActivity2", screenOf(started(card)));
        assertEquals("true", membership());
    }

    @Test
    public void inAppWithNoStoreGoesBackToPlansAndAPurchaseMakesAMember() throws Exception {
        PaymentGetwayShow screen = paymentScreen();
        screen.findViewById(R.id.linear_inapp).performClick();
        // InApp is opened with the intent the payment screen started. Here the purchase cannot
        // complete, so it toasts and returns to the plans list.
        InApp inApp = open(InApp.class, started(screen));
        assertEquals("Subscribeplans", screenOf(started(inApp)));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment not completed"));
        assertEquals("false", membership());

        // A successful purchase is then delivered straight to onPurchasesUpdated, and the server
        // confirms only the report carrying purchase token "token-1".
        StandInServer.payments = (orderId, body) -> "token-1".equals(body.get("purchase_token"));
        Purchase purchase = new Purchase("{\"productId\":\"1\",\"purchaseToken\":\"token-1\",\"purchaseState\":0}", "sig");
        inApp.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        assertEquals("MainActivity2", screenOf(started(inApp)));
        assertEquals("true", membership());
    }

    @Test
    public void rentalGoesThroughTheRentalCallsAndBackToPremium() {
        // A rental intent: type Movies, validity 2 and an empty WebList. For it the payment screen
        // shows "Rent" as its title.
        Intent rent = plan("id", "3", "name", "Glass Orchard", "price", "49", "valid", "2", "type", "Movies")
                .putStringArrayListExtra("WebList", new ArrayList<>());
        PaymentGetwayShow screen = open(PaymentGetwayShow.class, rent);
        AppHost.idleUntil(() -> text(screen, R.id.txt_planName).equals("Rent"));
        screen.findViewById(R.id.linear_card).performClick();
        Intent card = started(screen);
        assertEquals("Stripe1", screenOf(card));
        // The log line must hold the order id passed to Stripe1 and a stripe order for movies item
        // 3, tying the card intent to a rental order rather than a plan.
        assertTrue(StandInServer.log().stream().anyMatch(l -> l.contains(card.getStringExtra("srv_order_id") + " ") && l.contains(" stripe movies 3 ")));
        screen.findViewById(R.id.linear_googlepay).performClick();
        // Opening Upi with the started intent makes it place its own rental order, logged as " upi
        // movies 3 ".
        open(Upi.class, started(screen));
        AppHost.idleUntil(() -> StandInServer.log().stream().anyMatch(l -> l.contains(" upi movies 3 ")));
        assertTrue(StandInServer.log().stream().anyMatch(l -> l.contains(" upi movies 3 ")));
        // Paytm and Razorpay are hidden for a rental.
        assertEquals(View.GONE, screen.findViewById(R.id.linear_paytm).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.linear_razorpay).getVisibility());
        screen.findViewById(R.id.linear_phone).performClick();
        open(Phone_pe1.class, started(screen));
        AppHost.idleUntil(() -> StandInServer.log().stream().anyMatch(l -> l.contains(" phonepe movies 3 ")));
        assertTrue(StandInServer.log().stream().anyMatch(l -> l.contains(" phonepe movies 3 ")));
        // Backing out of a rental's payment screen leads to Premium rather than the plans list.
        screen.onBackPressed();
        assertEquals("Premium", screenOf(started(screen)));
    }
}
