/*
 * Checks where MainActivity, the launcher, sends the user, based on what SharedPreferences hold.
 * Without a token it stays on the landing screen and its three buttons open sign-in, registration
 * and home. With a token it opens home and finishes, unless a "login" extra keeps the landing
 * screen. A stored PIN sends the user to the keypad first. Each test seeds the preferences before
 * launch, because MainActivity decides during setup().
 */
package com.talrilix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.talrilix.app.Activity.KeyBoard;
import com.talrilix.app.Activity.Login_page;
import com.talrilix.app.Activity.Register_Page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher shows the landing, or goes on to home (through the keypad when a PIN is set). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The application, fetched after AppHost.start() in setUp.
     */
    Context context;

    @Before
    public void setUp() {
        AppHost.start();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * setup() runs MainActivity's create, start and resume, so any redirect it makes has already
     * been queued.
     */
    MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Returns the class of the activity the click started; this also takes that intent off the
     * queue, so taps can follow one another.
     */
    Class<?> tap(MainActivity landing, int id) {
        landing.findViewById(id).performClick();
        return classOf(shadowOf(landing).getNextStartedActivity());
    }

    /**
     * Turns ClassNotFoundException into AssertionError so an unknown class fails the test.
     */
    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void withoutTokenShowsLanding() {
        MainActivity landing = launch(new Intent(context, MainActivity.class));
        assertEquals("Sign in", ((TextView) landing.findViewById(R.id.txt_signin)).getText().toString());
        assertEquals(Login_page.class, tap(landing, R.id.txt_signin));
        assertEquals(Register_Page.class, tap(landing, R.id.txt_register));
        assertEquals(MainActivity2.class, tap(landing, R.id.txt_continue));
    }

    @Test
    public void withTokenOpensHomeUnlessSentToSignIn() {
        // A non-empty token is enough here; nothing checks it with the server.
        context.getSharedPreferences("UserInfo", 0).edit().putString("token", "abc").commit();
        MainActivity start = launch(new Intent(context, MainActivity.class));
        assertEquals(MainActivity2.class, classOf(shadowOf(start).getNextStartedActivity()));
        // The launcher finishes itself after sending the user to home.
        assertTrue(start.isFinishing());

        // The "login" extra keeps the landing screen even though a token is stored.
        MainActivity landing = launch(new Intent(context, MainActivity.class).putExtra("login", "login"));
        assertEquals(Login_page.class, tap(landing, R.id.txt_signin));
    }

    @Test
    public void withPinOpensKeypadFirst() {
        context.getSharedPreferences("UserInfo", 0).edit().putString("token", "abc").commit();
        // A reMpn value in the PassWord preferences makes the keypad open before home.
        context.getSharedPreferences("PassWord", 0).edit().putString("reMpn", "1234").commit();
        MainActivity start = launch(new Intent(context, MainActivity.class));
        assertEquals(KeyBoard.class, classOf(shadowOf(start).getNextStartedActivity()));
    }
}
