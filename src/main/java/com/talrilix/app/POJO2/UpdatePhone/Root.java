package com.talrilix.app.POJO2.UpdatePhone;

/**
 * Update-phone request: the new number, its country code and the code sent to it.
 */
public class Root {
    public String phone;
    public String phone_code;
    public String otp;
}
