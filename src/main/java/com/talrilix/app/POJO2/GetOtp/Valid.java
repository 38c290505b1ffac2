package com.talrilix.app.POJO2.GetOtp;

/**
 * Reply of send-otp; message is shown to the user.
 */
public class Valid {
    public String message;
}
