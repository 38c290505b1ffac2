/*
 * Bundles a phone number, its phone_code and an otp_type, all set by the constructor and each
 * readable or replaceable through its own getter and setter.
 */
package com.talrilix.app.POJO2.UpdatePhoneNumber;

public class Root {
    public String phone;
    public String phone_code;
    /**
     * Free text that is not checked against any fixed set; whatever string the caller gives is
     * stored, and toString prints it as given.
     */
    public String otp_type;

    public Root(String phone, String phone_code, String otp_type) {
        this.phone = phone;
        this.phone_code = phone_code;
        this.otp_type = otp_type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public String getOtp_type() {
        return otp_type;
    }

    public void setOtp_type(String otp_type) {
        this.otp_type = otp_type;
    }

    @Override
    public String toString() {
        return "Root{" +
                "phone='" + phone + '\'' +
                ", phone_code='" + phone_code + '\'' +
                ", otp_type='" + otp_type + '\'' +
                '}';
    }
}
