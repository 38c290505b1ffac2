/*
 * Drives the login screens under Robolectric against a server that logs each code it sends. A test
 * registers and verifies a user through Account, types the phone, reads the latest code from that
 * log, types it into the popup, and checks which screen opens and what gets stored. An unknown
 * phone or a wrong code must leave nobody signed in. Forgot PIN on the keypad leads to
 * Login_page2, whose sign-in clears the stored PIN.
 */
package com.talrilix.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.talrilix.app.AppHost;
import com.talrilix.app.MainActivity2;
import com.talrilix.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign in with a phone and the code sent to it; "forgot PIN" signs in again and drops the PIN. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
    Context context;

    @Before
    public void setUp() {
        // Runs before every test, ahead of building any screen.
        AppHost.start();
        context = RuntimeEnvironment.getApplication();
    }

    static void askForCode(Login_page page, String phone) {
        ((EditText) page.findViewById(R.id.edit_phone)).setText(phone);
        // Tapping login asks the server for a code for this phone.
        page.findViewById(R.id.txt_login).performClick();
    }

    static void signIn(Login_page page, String phone) {
        askForCode(page, phone);
        // codeFor scans the server log from the newest line back, so it picks the code sent last.
        Account.typeCode(Account.popup(), Account.codeFor(phone));
        Intent home = Account.started(page);
        assertEquals(MainActivity2.class.getName(), home.getComponent().getClassName());
        // The stored profile must match what Account.existingUser registered: its name, the +91
        // code and the email made from the phone.
        SharedPreferences user = page.getSharedPreferences("UserInfo", 0);
        assertEquals("Asha Rao", user.getString("name", null));
        assertEquals(phone, user.getString("phone", null));
        assertEquals("+91", user.getString("phonecode", null));
        assertEquals(phone + "@mail.test", user.getString("email", null));
        assertEquals("false", user.getString("hasActiveMembership", null));
        // A missing token reads as the empty default and fails this check.
        assertFalse(user.getString("token", "").isEmpty());
    }

    @Test
    public void existingUserSignsInAndHomeOpens() throws Exception {
        String phone = Account.existingUser();
        Login_page page = Robolectric.buildActivity(Login_page.class).setup().get();
        signIn(page, phone);
        assertTrue(page.isFinishing());
    }

    @Test
    public void wrongCodeIsRefusedAndThePopupStays() throws Exception {
        String phone = Account.existingUser();
        Login_page page = Robolectric.buildActivity(Login_page.class).setup().get();
        askForCode(page, phone);
        Dialog popup = Account.popup();
        // wrong adds one modulo a million and keeps six digits: 123456 becomes 123457, and 999999
        // becomes 000000.
        Account.typeCode(popup, Account.wrong(Account.codeFor(phone)));
        AppHost.idleUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        assertNull(shadowOf(page).peekNextStartedActivity());
        // No token was written, so the failed attempt signed nobody in.
        assertEquals("", page.getSharedPreferences("UserInfo", 0).getString("token", ""));
    }

    @Test
    public void unknownPhoneIsRefusedWithTheServersMessage() {
        // A fresh random number that was never registered.
        String phone = Account.newPhone();
        Login_page page = Robolectric.buildActivity(Login_page.class).setup().get();
        askForCode(page, phone);
        String message = "No account found for " + phone + ". Please register first";
        AppHost.idleUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Refused before any code is sent: no popup opened and no code was logged.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Account.codeFor(phone));
    }

    @Test
    public void forgotPinSignsInAgainAndRemovesThePin() throws Exception {
        String phone = Account.existingUser();
        // commit writes synchronously, so the keypad sees the PIN when it is built.
        context.getSharedPreferences("PassWord", 0).edit().putString("reMpn", "1234").commit();
        KeyBoard keypad = Robolectric.buildActivity(KeyBoard.class).setup().get();
        keypad.findViewById(R.id.forgetpass).performClick();
        Intent forgot = shadowOf(keypad).getNextStartedActivity();
        assertEquals(Login_page2.class.getName(), forgot.getComponent().getClassName());

        signIn(Robolectric.buildActivity(Login_page2.class, forgot).setup().get(), phone);
        // The PIN set before the keypad opened is gone after signing in again.
        assertEquals("", context.getSharedPreferences("PassWord", 0).getString("reMpn", ""));
    }
}
