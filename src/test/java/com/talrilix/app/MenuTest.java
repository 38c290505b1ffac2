/*
 * Robolectric tests for the MainActivity4 menu screen, run against StandInServer through the
 * Webservice3 client. The helpers register a new phone number, read its one-time code from
 * StandInServer.log() and write the user into the "UserInfo" preferences. For a signed-in view,
 * register() or store() must therefore run before menu() builds the activity. opened() clicks a
 * view and reads the next started activity, which is how the links and the log-out button are
 * checked. StandInServer.payments is static and shared, so unpaid() resets it after each test.
 */
package com.talrilix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talrilix.app.Activity.Login_page;
import com.talrilix.app.Activity.RefundPolicy;
import com.talrilix.app.Activity.SetPassWord;
import com.talrilix.app.Network.Webservice3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.StandInServer;

/** The menu tab, signed in and as a guest, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    Context context;
    Webservice3.WebServiceInterface api;
    /**
     * Ten digits starting with 8, drawn anew for each test instance so that every test registers
     * its own user. For example, nextInt returning 23 gives "8100000023".
     */
    String phone = "8" + (100_000_000 + new Random().nextInt(900_000_000));

    @Before
    public void setUp() {
        AppHost.start();
        context = RuntimeEnvironment.getApplication();
        // The test calls the server directly through this client to set up accounts and to check
        // what the screens changed.
        api = Webservice3.getClient3();
    }

    @After
    public void unpaid() {
        // payments is a static hook on StandInServer. Restoring a confirmer that refuses every
        // order keeps the one-order confirmer set in the signed-in test from reaching later tests.
        StandInServer.payments = (orderId, body) -> false;
    }

    /** The last code the server "sent" to this phone (its SMS). */
    String code() {
        // Walks the log from newest to oldest, so after a second code is sent to the same phone
        // (as in the log-out test) the newer code is returned. The code is taken as the last six
        // characters of the matching line.
        List<String> log = StandInServer.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("OTP for") && log.get(i).contains(phone)) {
                return log.get(i).substring(log.get(i).length() - 6);
            }
        }
        // No matching line means nothing was sent to this phone, and the test fails at once.
        throw new AssertionError("no code sent to " + phone);
    }

    /** Registers and verifies the user, then stores "UserInfo" as the app's sign-in does; returns the token. */
    String register() throws Exception {
        // The register response is not checked. A failed registration shows up instead as code()
        // finding no OTP line.
        api.PostRegister(new com.talrilix.app.POJO2.SignUp.Root("true", phone + "@mail.example", "Menu User", phone, "+91", "true")).execute();
        return store(api.PostVerifyOtp(new com.talrilix.app.POJO2.SetOtp.Root(code(), phone, "+91", "mobile")).execute().body().result);
    }

    String store(com.talrilix.app.POJO2.UserInfo.Result user) {
        // commit() writes synchronously, so an activity built right after this call already sees
        // the signed-in user and its token.
        context.getSharedPreferences("UserInfo", 0).edit().putString("name", user.full_name).putString("phone", user.phone)
                .putString("phonecode", user.phone_code).putString("phoneVerified", user.phone_verified)
                .putString("emailVerified", user.email_verified).putString("email", user.email)
                .putString("hasActiveMembership", user.has_active_membership).putString("token", user.token).commit();
        return user.token;
    }

    MainActivity4 menu() {
        // setup() drives the activity through create, start and resume, so its views exist and
        // whatever it starts on those callbacks has begun.
        return Robolectric.buildActivity(MainActivity4.class).setup().get();
    }

    static String text(MainActivity4 menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    static String opened(MainActivity4 menu, int id) {
        menu.findViewById(id).performClick();
        // getNextStartedActivity() also removes the intent from the shadow's queue, so each call
        // sees only what its own click started. null means the click opened nothing.
        Intent next = shadowOf(menu).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void signedInMenuShowsTheUserLinksAndParentalLock() throws Exception {
        // Header map for the test's own authenticated calls as the user that register() created.
        Map<String, String> auth = Map.of("Authorization", "Token " + register());
        MainActivity4 menu = menu();
        // The membership line is empty until the screen's own load completes, so the test waits
        // for it before reading the other fields.
        AppHost.idleUntil(() -> !text(menu, R.id.txt_membership).isEmpty());
        assertEquals("Menu User", text(menu, R.id.txt_name));
        assertEquals(phone + "@mail.example", text(menu, R.id.txt_email));
        assertEquals("+91 " + phone, text(menu, R.id.txt_phone));
        assertEquals("No active membership", text(menu, R.id.txt_membership));
        assertEquals(View.GONE, menu.findViewById(R.id.txt_signin).getVisibility());

        // links and screens are parallel arrays: links[i] must open screens[i], so both need the
        // same order and length.
        int[] links = {R.id.txt_plans, R.id.txt_terms, R.id.txt_privacy, R.id.txt_refund, R.id.txt_contact};
        Class<?>[] screens = {Subscribeplans.class, Termsofuse.class, Privacy.class, RefundPolicy.class, Contact_us2.class};
        for (int i = 0; i < links.length; i++) {
            assertEquals(screens[i].getName(), opened(menu, links[i]));
        }

        assertEquals(SetPassWord.class.getName(), opened(menu, R.id.switch_parental));
        // Polls the server until parental control reads true. Any exception while reading counts
        // as "not yet", so polling continues instead of aborting the test.
        AppHost.idleUntil(() -> {
            try {
                return api.GetUserInfo(auth).execute().body().result.parental_control;
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(api.GetUserInfo(auth).execute().body().result.parental_control);

        // Orders plan "1" by UPI, then lets the server confirm only that transaction id before
        // reporting SUCCESS, so the membership comes from a confirmed payment.
        com.talrilix.app.POJO2.Upi.Root order = api.PostUpi(auth, new com.talrilix.app.POJO2.GetwayPost.Root("1", "upi")).execute().body();
        StandInServer.payments = (orderId, body) -> orderId.equals(order.result.transactionId);
        api.PostUpiDataResponseOnSuccess(auth, new com.talrilix.app.POJO2.Upi.PostData.upi.Root(order.result.transactionId,
                order.result.TransactionRefId, order.result.Amount, "SUCCESS")).execute();
        // A fresh activity is built because the first one already loaded and showed "No active
        // membership".
        MainActivity4 member = menu();
        AppHost.idleUntil(() -> text(member, R.id.txt_membership).startsWith("Monthly"));
        assertTrue(text(member, R.id.txt_membership).startsWith("Monthly\nValid till "));
    }

    @Test
    public void logOutAndDeleteAccountReturnToTheLanding() throws Exception {
        register();
        MainActivity4 menu = menu();
        // Logging out must open the landing MainActivity, clear every "UserInfo" key and finish
        // the menu.
        assertEquals(MainActivity.class.getName(), opened(menu, R.id.txt_logout));
        assertTrue(context.getSharedPreferences("UserInfo", 0).getAll().isEmpty());
        assertTrue(menu.isFinishing());

        // Log-out leaves the account on the server: a new code can still be sent and used to sign
        // in again.
        assertNotNull(api.PostSendOtp(new com.talrilix.app.POJO2.GetOtp.Root(phone, "+91")).execute().body());
        store(api.PostLogin(new com.talrilix.app.POJO2.Login.Root(phone, "+91", code())).execute().body().result);
        MainActivity4 again = menu();
        again.findViewById(R.id.txt_delete).performClick();
        // The delete button only shows a dialog. Nothing is deleted until its positive button is
        // clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion finishes the menu only after a server round trip, so the test waits for
        // isFinishing() before reading the started intent.
        AppHost.idleUntil(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(context.getSharedPreferences("UserInfo", 0).getAll().isEmpty());
        // A null body shows that the server no longer knows this phone after deletion.
        assertNull(api.PostSendOtp(new com.talrilix.app.POJO2.GetOtp.Root(phone, "+91")).execute().body());
    }

    @Test
    public void guestMenuOffersSignIn() {
        // This test stores no user, so the menu builds in its guest state. The account and
        // sign-out sections are hidden, and the sign-in link opens Login_page without finishing
        // the menu.
        MainActivity4 menu = menu();
        assertEquals(View.GONE, menu.findViewById(R.id.linear_account).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.linear_signout).getVisibility());
        assertEquals(Login_page.class.getName(), opened(menu, R.id.txt_signin));
        assertFalse(menu.isFinishing());
    }
}
