package com.talrilix.app.POJO2.GetOtp;

/**
 * Send-otp request: the number (or e-mail) the code goes to and its country code, such as "+91".
 */
public class Root {
    public String phone;
    public String phone_code;

    public Root(String phone, String phone_code) {
        this.phone = phone;
        this.phone_code = phone_code;
    }
}
