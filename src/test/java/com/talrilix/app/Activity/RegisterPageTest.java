/*
 * Tests registration on Register_Page under Robolectric against a server that logs the codes it
 * sends and the paths requested. Each test gets a fresh page and a new random phone and fills the
 * form. It then verifies the code by typing it into the popup or by passing it back through the
 * SMS consent flow. assertSignedInAndHome checks the next screen and the stored profile. Success
 * must also leave a registration event in the Facebook SDK's store, and a refused form must send
 * nothing.
 */
package com.talrilix.app.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventDiskStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventStore;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.talrilix.app.AppHost;
import com.talrilix.app.MainActivity2;
import com.talrilix.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StandInServer;

/** Register, then verify the code from the popup or from the SMS consent prompt. */
@RunWith(RobolectricTestRunner.class)
public class RegisterPageTest {
    Register_Page page;
    String phone;

    @Before
    public void setUp() {
        AppHost.start();
        // Facebook keeps the events until an explicit flush: nothing leaves the machine.
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY);
        // A new page for each test, built after the Facebook flush behaviour is set.
        page = Robolectric.buildActivity(Register_Page.class).setup().get();
        // A new phone for each test, so codeFor and codesSentTo see only this test's codes.
        phone = Account.newPhone();
    }

    /**
     * The email is made from the phone, so it is as unique as the phone.
     */
    void fillAndSubmit(String name) {
        ((EditText) page.findViewById(R.id.edit_name)).setText(name);
        ((EditText) page.findViewById(R.id.edit_email)).setText(phone + "@mail.test");
        ((EditText) page.findViewById(R.id.edit_message)).setText(phone);
        ((CheckBox) page.findViewById(R.id.checkbox22)).setChecked(true);
        page.findViewById(R.id.txt_call).performClick();
    }

    void assertSignedInAndHome(Activity screen) {
        Intent home = Account.started(screen);
        assertEquals(MainActivity2.class.getName(), home.getComponent().getClassName());
        SharedPreferences user = screen.getSharedPreferences("UserInfo", 0);
        assertEquals("Meera Iyer", user.getString("name", null));
        assertEquals(phone, user.getString("phone", null));
        assertEquals("+91", user.getString("phonecode", null));
        assertEquals("true", user.getString("phoneVerified", null));
        assertFalse(user.getString("token", "").isEmpty());
        // showedToast looks at every toast shown, not just the latest, so later toasts cannot hide
        // it.
        assertTrue(ShadowToast.showedToast("Successfully register"));
    }

    @Test
    public void registersVerifiesTheCodeAndOpensHome() {
        fillAndSubmit("Meera Iyer");
        Dialog popup = Account.popup();
        Account.typeCode(popup, Account.codeFor(phone));
        assertSignedInAndHome(page);

        // Under that tag, the app must have logged a line containing this key.
        assertTrue(ShadowLog.getLogsForTag("TrackierSDK").stream().anyMatch(l -> l.msg.contains("uImF4YgMQa")));
        assertTrue(facebookEvents().contains("fb_mobile_complete_registration"));
    }

    @Test
    public void emptyNameIsRefusedAndNothingIsSent() {
        // Counted before and after submitting; an unchanged count means no register request went
        // out.
        long before = StandInServer.requests().stream().filter(p -> p.contains("register")).count();
        fillAndSubmit("");
        // The refusal appears as an error on the name field.
        assertEquals("Name is required", ((EditText) page.findViewById(R.id.edit_name)).getError().toString());
        assertEquals(before, StandInServer.requests().stream().filter(p -> p.contains("register")).count());
        assertNull(Account.codeFor(phone));
    }

    @Test
    public void wrongCodeKeepsThePopupAndResendSendsANewOne() {
        fillAndSubmit("Meera Iyer");
        Dialog popup = Account.popup();
        Account.typeCode(popup, Account.wrong(Account.codeFor(phone)));
        AppHost.idleUntil(() -> ShadowToast.showedToast("Try again"));
        assertTrue(ShadowToast.showedToast("Try again"));
        assertTrue(popup.isShowing());
        assertNull(shadowOf(page).peekNextStartedActivity());

        long sent = Account.codesSentTo(phone);
        popup.findViewById(R.id.ReSend).performClick();
        // Resend must log exactly one more code, and codeFor then returns that newer one.
        AppHost.idleUntil(() -> Account.codesSentTo(phone) > sent);
        assertEquals(sent + 1, Account.codesSentTo(phone));
        Account.typeCode(popup, Account.codeFor(phone));
        assertSignedInAndHome(page);
    }

    @Test
    public void smsConsentReadsTheCodeFromTheMessage() {
        fillAndSubmit("Meera Iyer");
        Account.popup();
        // The SMS retriever's broadcast: the consent prompt for the arriving message.
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        // Sent by a sender without the retriever's permission, it opens nothing.
        RuntimeEnvironment.getApplication().sendBroadcast(retrieved);
        // Runs queued main-looper work, so any receiver has run before the check that nothing
        // started.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(page).peekNextStartedActivityForResult());
        // Play services sends it holding that permission.
        RuntimeEnvironment.getApplication().sendBroadcast(retrieved, SmsRetriever.SEND_PERMISSION);
        // Polls until the app starts the consent prompt for a result.
        AppHost.idleUntil(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult prompt = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(consent.getAction(), prompt.intent.getAction());
        // Robolectric also records a start-for-result as a plain started activity, so the same
        // intent shows up there.
        assertEquals(prompt.intent, shadowOf(page).getNextStartedActivity());

        // The user allows it: the prompt returns the message's text.
        shadowOf(page).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent()
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, Account.codeFor(phone) + " is your verification code"));
        // The returned message holds the code followed by other words, so the app has to pick the
        // code out of the text.
        assertSignedInAndHome(page);
    }

    /** The names of the app events the Facebook SDK holds for sending. */
    static List<String> facebookEvents() {
        List<String> names = new ArrayList<>();
        // Asks the SDK to write its queued events to the file read below.
        AppEventQueue.persistToDisk();
        File file = RuntimeEnvironment.getApplication().getFileStreamPath("AppEventsLogger.persistedevents");
        // The write may happen off the test thread, so this waits until the file has data.
        AppHost.idleUntil(() -> file.length() > 0);
        synchronized (AppEventStore.class) { // the SDK holds this while it writes the file
            // readAndClearStore empties the file, so each call returns only the events stored
            // since the previous call.
            for (Map.Entry<?, List<AppEvent>> e : AppEventDiskStore.readAndClearStore().entrySet()) {
                for (AppEvent event : e.getValue()) names.add(event.getName());
            }
        }
        return names;
    }
}
