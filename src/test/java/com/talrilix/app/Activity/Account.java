package com.talrilix.app.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.talrilix.app.AppHost;
import com.talrilix.app.Network.Webservice3;
import com.talrilix.app.POJO2.SignUp.Root;
import com.talrilix.app.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StandInServer;

/** What a user does on the account screens: read a code as an SMS gives it, type it, wait. */
final class Account {
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{6})(?!\\d)");
    private static final int[] BOXES = {R.id.editTextNumber1, R.id.editTextNumber2, R.id.editTextNumber3,
            R.id.editTextNumber4, R.id.editTextNumber5, R.id.editTextNumber6};

    private Account() {
    }

    static String newPhone() {
        return "9" + (100_000_000 + new Random().nextInt(900_000_000));
    }

    /** The last code the server "sent" to this phone (its SMS), or null. */
    static String codeFor(String phone) {
        List<String> log = StandInServer.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            String line = log.get(i);
            if (line.contains("OTP") && line.contains(phone)) {
                Matcher m = CODE.matcher(line.substring(line.lastIndexOf(':')));
                if (m.find()) return m.group(1);
            }
        }
        return null;
    }

    static long codesSentTo(String phone) {
        return StandInServer.log().stream().filter(l -> l.contains("OTP") && l.contains(phone)).count();
    }

    /** A code that is not the one sent. */
    static String wrong(String code) {
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000);
    }

    /** Waits for the code popup and returns it. */
    static Dialog popup() {
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the code popup is open", dialog != null && dialog.isShowing());
        return dialog;
    }

    static void typeCode(Dialog dialog, String code) {
        for (int i = 0; i < 6; i++) {
            ((EditText) dialog.findViewById(BOXES[i])).setText(code.substring(i, i + 1));
        }
        dialog.findViewById(R.id.submit_area).performClick();
    }

    /** Waits until the screen has started another one and returns its intent. */
    static Intent started(Activity activity) {
        AppHost.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A registered, verified user, as earlier use of the app leaves one on the server. */
    static String existingUser() throws Exception {
        String phone = newPhone();
        Webservice3.getClient3().PostRegister(new Root("true", phone + "@mail.test", "Asha Rao", phone, "+91", "true")).execute();
        Webservice3.getClient3().PostVerifyOtp(new com.talrilix.app.POJO2.SetOtp.Root(codeFor(phone), phone, "+91", "mobile")).execute();
        return phone;
    }
}
