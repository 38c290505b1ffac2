package com.talrilix.app.POJO2.CheckStatus;

/**
 * PhonePe's payment status: code is such as "PAYMENT_SUCCESS", "PAYMENT_ERROR" or
 * "PAYMENT_PENDING"; message is shown to the user.
 */
public class Root {
    public String code;
    public String message;

    @Override
    public String toString() {
        return "Root{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
