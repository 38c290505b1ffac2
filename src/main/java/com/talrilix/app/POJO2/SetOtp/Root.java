package com.talrilix.app.POJO2.SetOtp;

/**
 * Verify-otp request: the code typed, the number it was sent to, its country code and the kind of
 * code, such as "mobile".
 */
public class Root {
    public String otp;
    public String phone;
    public String phone_code;
    public String otp_type;

    public Root(String otp, String phone, String phone_code, String otp_type) {
        this.otp = otp;
        this.phone = phone;
        this.phone_code = phone_code;
        this.otp_type = otp_type;
    }
}
