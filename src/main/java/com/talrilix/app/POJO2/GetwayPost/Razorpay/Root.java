package com.talrilix.app.POJO2.GetwayPost.Razorpay;

/**
 * Reply of PostRazorpayData: the Razorpay order under result.
 */
public class Root {
    public Result result;
}
