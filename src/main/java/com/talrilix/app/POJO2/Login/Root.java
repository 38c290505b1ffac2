package com.talrilix.app.POJO2.Login;

/**
 * Login request: the number, its country code and the code that send-otp delivered to it.
 */
public class Root {
    public String phone;
    public String phone_code;
    public String otp;

    public Root(String phone, String phone_code, String otp) {
        this.phone = phone;
        this.phone_code = phone_code;
        this.otp = otp;
    }
}
