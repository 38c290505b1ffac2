package com.talrilix.app.POJO2.GetwayPost.Razorpay.Success.Response;

/**
 * Reply of the Razorpay payment handler; result is a text shown to the user.
 */
public class Root {
    public String result;
}
