package com.talrilix.app.Activity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * "Forgot PIN" from KeyBoard: the user signs in again exactly as on Login_page, and the parental
 * PIN is then removed, so home opens without the keypad.
 */
public class Login_page2 extends Login_page {

    @Override
    protected void onSignedIn() {
        SharedPreferences.Editor editor = getSharedPreferences("PassWord", Context.MODE_PRIVATE).edit();
        editor.remove("reMpn");
        editor.commit();
    }
}
