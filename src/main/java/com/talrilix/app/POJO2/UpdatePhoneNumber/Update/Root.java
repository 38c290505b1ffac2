package com.talrilix.app.POJO2.UpdatePhoneNumber.Update;

/**
 * Reply of send-otp for a new phone number.
 */
public class Root {
    public String message;
}
