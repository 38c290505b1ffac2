/*
 * Wraps a single SetOtpResponse in a mutable holder. The constructor, getter and setter all act on
 * its one public field, and toString nests that response's own toString.
 */
package com.talrilix.app.POJO2.SetOtp;

public class Result {
    public SetOtpResponse setOtpResponse;

    public Result(SetOtpResponse setOtpResponse) {
        this.setOtpResponse = setOtpResponse;
    }

    public SetOtpResponse getSetOtpResponse() {
        return setOtpResponse;
    }

    public void setSetOtpResponse(SetOtpResponse setOtpResponse) {
        this.setOtpResponse = setOtpResponse;
    }

    @Override
    public String toString() {
        return "Result{" +
                "setOtpResponse=" + setOtpResponse +
                '}';
    }
}
