/*
 * Tests the parental PIN stored under reMpn in the PassWord preferences. setPin fills and submits
 * SetPassWord, and press taps digits on KeyBoard. Each test checks the stored PIN, the latest
 * toast and the next started activity. The keypad opens home on a match, or removes the PIN when
 * SetPassWord hands it the setPassFlage extra.
 */
package com.talrilix.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The menu's parental PIN: setting it on SetPassWord, asking for it on KeyBoard, switching it off. */
@RunWith(RobolectricTestRunner.class)
public class ParentalPinTest {
    /**
     * Indexed by digit, so KEYS[7] is the button for 7.
     */
    static final int[] KEYS = {R.id.text0, R.id.text1, R.id.text2, R.id.text3, R.id.text4,
            R.id.text5, R.id.text6, R.id.text7, R.id.text8, R.id.text9};
    /**
     * The four boxes that show the typed PIN.
     */
    static final int[] BOXES = {R.id.edtPin1, R.id.edtPin2, R.id.edtPin3, R.id.edtPin4};
    Context context;

    @Before
    public void setUp() {
        AppHost.start();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The empty default means no PIN is stored.
     */
    String storedPin() {
        return context.getSharedPreferences("PassWord", 0).getString("reMpn", "");
    }

    SetPassWord setPin(String pin, String again) {
        SetPassWord screen = Robolectric.buildActivity(SetPassWord.class).setup().get();
        ((EditText) screen.findViewById(R.id.mpn)).setText(pin);
        ((EditText) screen.findViewById(R.id.reType)).setText(again);
        screen.findViewById(R.id.submit_area).performClick();
        return screen;
    }

    static void press(KeyBoard keypad, String pin) {
        for (char digit : pin.toCharArray()) {
            // Subtracting '0' maps a digit character to its index, for example '5' to 5. Any other
            // character falls outside 0..9 and throws ArrayIndexOutOfBoundsException.
            keypad.findViewById(KEYS[digit - '0']).performClick();
        }
    }

    static String classOf(Intent intent) {
        // Null-safe, so a test can compare the case where nothing started as null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void twoMatchingPinsAreStoredAndTheKeypadOpens() {
        SetPassWord screen = setPin("2580", "2580");
        assertEquals("2580", storedPin());
        // The toast and the next started activity show that the screen moved on to the keypad
        // after storing the PIN.
        assertEquals("Password Create Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(KeyBoard.class.getName(), classOf(shadowOf(screen).getNextStartedActivity()));
    }

    @Test
    public void mismatchOrShortPinIsRefused() {
        SetPassWord screen = setPin("2580", "2581");
        assertEquals("Pin not match try again", ShadowToast.getTextOfLatestToast());
        // A mismatch empties only the retype box.
        assertEquals("", ((EditText) screen.findViewById(R.id.reType)).getText().toString());
        assertEquals("", storedPin());

        // Two matching two-digit PINs fail on the length rule instead.
        setPin("25", "25");
        assertEquals("Please Set 4 Digit PIN", ShadowToast.getTextOfLatestToast());
        assertEquals("", storedPin());
    }

    @Test
    public void wrongPinTurnsTheBoxesRedAndClearsThemTheRightOneOpensHome() {
        // Presets the PIN so the keypad has one to compare against.
        context.getSharedPreferences("PassWord", 0).edit().putString("reMpn", "2580").commit();
        KeyBoard keypad = Robolectric.buildActivity(KeyBoard.class).setup().get();
        press(keypad, "1111");
        for (int box : BOXES) {
            assertEquals(Color.RED, ((EditText) keypad.findViewById(box)).getCurrentTextColor());
        }
        // A wrong PIN starts nothing.
        assertNull(shadowOf(keypad).getNextStartedActivity());
        // Runs main-looper tasks due within 500 ms; by then the red boxes have been emptied for
        // the next try.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        for (int box : BOXES) {
            assertEquals("", ((EditText) keypad.findViewById(box)).getText().toString());
        }

        press(keypad, "2580");
        assertEquals(MainActivity2.class.getName(), classOf(shadowOf(keypad).getNextStartedActivity()));
        // Opening home keeps the PIN; only the flagged keypad removes it.
        assertEquals("2580", storedPin());
    }

    @Test
    public void switchingOffThroughTheKeypadRemovesThePin() {
        context.getSharedPreferences("PassWord", 0).edit().putString("reMpn", "2580").commit();
        // With a PIN set, SetPassWord hands over to the keypad with the flag it was given.
        SetPassWord screen = Robolectric.buildActivity(SetPassWord.class,
                new Intent(context, SetPassWord.class).putExtra("passFlagValue", "true")).setup().get();
        // The flag arrives as passFlagValue and leaves under the other key, setPassFlage.
        Intent toKeypad = shadowOf(screen).getNextStartedActivity();
        assertEquals("true", toKeypad.getStringExtra("setPassFlage"));
        // It closes behind the keypad: nobody gets back to it to set a new PIN over the old one.
        assertTrue(screen.isFinishing());

        // Built with that intent, so the keypad sees the flag and removes the PIN on a match.
        KeyBoard keypad = Robolectric.buildActivity(KeyBoard.class, toKeypad).setup().get();
        press(keypad, "2580");
        assertEquals("", storedPin());
        assertEquals("Password successfully remove", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity2.class.getName(), classOf(shadowOf(keypad).getNextStartedActivity()));
    }
}
