/*
 * JUnit tests that call the Webservice3 client directly against StandInServer, with no screens
 * involved. Each test instance starts the server in a field initializer, draws a fresh phone
 * number, and uses code() to read the one-time code the server logged for it. register() chains
 * sign-up and OTP verification to get a token for authenticated calls. The tests then check
 * sign-in, account deletion, catalogue reads, and that a membership needs a payment confirmed
 * through StandInServer.payments, which unpaid() resets after each test.
 */
package com.talrilix.app.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.StandInServer;

/** The API client against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class Webservice3Test {

    /**
     * Field initializers run for each test instance, so StandInServer.start() is called before the
     * client is fetched for every test.
     */
    private final Webservice3.WebServiceInterface api = start();
    /**
     * 9_000_000_000 plus a value below 999_999_999 gives ten digits from 9000000000 to 9999999998.
     * The long literal keeps the sum from overflowing int.
     */
    private final String phone = String.valueOf(9_000_000_000L + new Random().nextInt(999_999_999));

    private static Webservice3.WebServiceInterface start() {
        StandInServer.start();
        return Webservice3.getClient3();
    }

    @After
    public void unpaid() {
        // Restores a confirmer that refuses every order, since the membership test replaces this
        // static hook.
        StandInServer.payments = (orderId, body) -> false;
    }

    /** The last code the server "sent" to this phone. */
    private String code() {
        // Searches newest first, so the code from the latest send is used; it is the last six
        // characters of the line.
        List<String> log = StandInServer.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("OTP for") && log.get(i).contains(phone)) {
                return log.get(i).substring(log.get(i).length() - 6);
            }
        }
        throw new AssertionError("no code sent to " + phone);
    }

    private String register() throws IOException {
        // Asserts each step, so a failed registration shows up here rather than later as a missing
        // token. The echoed full name shows that the verify response belongs to this user.
        assertNotNull(api.PostRegister(new com.talrilix.app.POJO2.SignUp.Root("true", phone + "@mail.example", "Test User", phone, "+91", "true")).execute().body());
        com.talrilix.app.POJO2.UserInfo.Root user = api.PostVerifyOtp(new com.talrilix.app.POJO2.SetOtp.Root(code(), phone, "+91", "mobile")).execute().body();
        assertEquals("Test User", user.result.full_name);
        return user.result.token;
    }

    @Test
    public void newUserRegistersVerifiesAndReadsTheCatalogue() throws IOException {
        assertNotNull(api.PostRegister(new com.talrilix.app.POJO2.SignUp.Root("true", phone + "@mail.example", "Test User", phone, "+91", "true")).execute().body());
        // Picks a code that surely differs from the real one: if the sent code happens to be
        // 000000, 111111 is used instead.
        String wrong = code().equals("000000") ? "111111" : "000000";
        // Retrofit gives a null body for an error response, so null means the wrong code was
        // refused. The real code still verifies below, showing that a wrong try does not use it
        // up.
        assertNull(api.PostVerifyOtp(new com.talrilix.app.POJO2.SetOtp.Root(wrong, phone, "+91", "mobile")).execute().body());

        com.talrilix.app.POJO2.UserInfo.Root user = api.PostVerifyOtp(new com.talrilix.app.POJO2.SetOtp.Root(code(), phone, "+91", "mobile")).execute().body();
        assertEquals("true", user.result.phone_verified);
        // This test authenticates with the "Bearer " scheme while the other tests use "Token ".
        // Both are accepted, as the passing calls show.
        Map<String, String> auth = Map.of("Authorization", "Bearer " + user.result.token);
        com.talrilix.app.POJO2.GetUserInfo.Root info = api.GetUserInfo(auth).execute().body();
        assertEquals(phone, info.result.phone);
        assertEquals("false", info.result.has_active_membership);
        // An unknown token is refused the same way, with a null body.
        assertNull(api.GetUserInfo(Map.of("Authorization", "Bearer not-a-token")).execute().body());

        com.talrilix.app.POJO2.Home.Root home = api.GetHome(auth).execute().body();
        // Only the first home category is checked, and it must hold at least one item.
        assertFalse(home.result.categories.get(0).data.isEmpty());
        com.talrilix.app.POJO2.Movie.Root movie = api.GetMovieData("moonlit-river", auth).execute().body();
        assertEquals("Moonlit River", movie.result.name);
        // Video links must start with the server's base URL, read from the talrilix.base_url
        // system property.
        assertTrue(movie.result.video_link.startsWith(System.getProperty("talrilix.base_url")));
        com.talrilix.app.POJO2.Series.Root series = api.GetSeries("salt-road", auth).execute().body();
        assertEquals(3, series.result.episodes_set.size());
        assertEquals("Drama", series.result.genres.get(0).name);
    }

    @Test
    public void unknownPhoneIsRefusedAndDeletedAccountCannotSignIn() throws IOException {
        // Before registration the phone is unknown, so asking for a code is refused.
        assertNull(api.PostSendOtp(new com.talrilix.app.POJO2.GetOtp.Root(phone, "+91")).execute().body());
        Map<String, String> auth = Map.of("Authorization", "Token " + register());

        assertNotNull(api.PostSendOtp(new com.talrilix.app.POJO2.GetOtp.Root(phone, "+91")).execute().body());
        // Login uses the newest code, the one sent by the PostSendOtp just above rather than the
        // registration code.
        assertNotNull(api.PostLogin(new com.talrilix.app.POJO2.Login.Root(phone, "+91", code())).execute().body());

        assertNotNull(api.PostDeleteMyAccount(auth).execute().body());
        // After deletion the old token no longer authenticates, and the phone can no longer ask
        // for a code.
        assertNull(api.GetUserInfo(auth).execute().body());
        assertNull(api.PostSendOtp(new com.talrilix.app.POJO2.GetOtp.Root(phone, "+91")).execute().body());
    }

    @Test
    public void membershipStartsOnlyWhenThePaymentIsConfirmed() throws IOException {
        Map<String, String> auth = Map.of("Authorization", "Token " + register());
        com.talrilix.app.POJO2.Upi.Root order = api.PostUpi(auth, new com.talrilix.app.POJO2.GetwayPost.Root("1", "upi")).execute().body();
        com.talrilix.app.POJO2.Upi.PostData.upi.Root paid = new com.talrilix.app.POJO2.Upi.PostData.upi.Root(order.result.transactionId,
                order.result.TransactionRefId, order.result.Amount, "SUCCESS");

        // While payments refuses every order, reporting SUCCESS from the client alone returns null
        // and leaves the user without a membership.
        assertNull(api.PostUpiDataResponseOnSuccess(auth, paid).execute().body());
        assertEquals("false", api.GetUserInfo(auth).execute().body().result.has_active_membership);

        // Now the server confirms exactly this transaction id, so the same report is accepted and
        // activates the Monthly plan.
        StandInServer.payments = (orderId, body) -> orderId.equals(order.result.transactionId);
        assertNotNull(api.PostUpiDataResponseOnSuccess(auth, paid).execute().body());
        com.talrilix.app.POJO2.GetUserInfo.Root info = api.GetUserInfo(auth).execute().body();
        assertEquals("true", info.result.has_active_membership);
        assertEquals("Monthly", info.result.membership_info.membership__name);
    }
}
