package com.talrilix.app.POJO2.GetwayPost.Razorpay.Success;

/**
 * Razorpay payment result sent to the payment handler, as the checkout hands it back. All three are
 * Strings, so a swapped call still compiles.
 */
public class Root {
    public String razorpay_payment_id;
    public String razorpay_order_id;
    public String razorpay_signature;

    public Root(String razorpay_payment_id, String razorpay_order_id, String razorpay_signature) {
        this.razorpay_payment_id = razorpay_payment_id;
        this.razorpay_order_id = razorpay_order_id;
        this.razorpay_signature = razorpay_signature;
    }
}
