/*
 * Holds the message of a verify-otp reply, and toString shows it quoted for logs.
 */
package com.talrilix.app.POJO2.SetOtp;

/**
 * A plain verify-otp reply.
 */
public class SetOtpResponse {
    public String message;

    @Override
    public String toString() {
        return "SetOtpResponse{" +
                "message='" + message + '\'' +
                '}';
    }
}
