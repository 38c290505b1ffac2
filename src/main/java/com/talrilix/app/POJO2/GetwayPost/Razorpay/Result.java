/*
 * Holds five string values for a payment order: the order id, merchant key, amount, currency and
 * callback url, each with a getter and setter. No value is parsed or validated.
 */
package com.talrilix.app.POJO2.GetwayPost.Razorpay;

public class Result {

    public String razorpay_order_id;

    public String razorpay_merchant_key;

    /**
     * The amount is a string, so any arithmetic or comparison needs the caller to parse it first;
     * this class does no conversion.
     */
    public String razorpay_amount;

    public String currency;

    public String callback_url;

    /**
     * Arguments are positional and all strings, so two swapped values compile without error and
     * end up in the wrong fields.
     */
    public Result(String razorpay_order_id, String razorpay_merchant_key, String razorpay_amount, String currency, String callback_url) {
        this.razorpay_order_id = razorpay_order_id;
        this.razorpay_merchant_key = razorpay_merchant_key;
        this.razorpay_amount = razorpay_amount;
        this.currency = currency;
        this.callback_url = callback_url;
    }

    public String getRazorpay_order_id ()
    {
        return razorpay_order_id;
    }

    public void setRazorpay_order_id (String razorpay_order_id)
    {
        this.razorpay_order_id = razorpay_order_id;
    }

    public String getRazorpay_merchant_key ()
    {
        return razorpay_merchant_key;
    }

    public void setRazorpay_merchant_key (String razorpay_merchant_key)
    {
        this.razorpay_merchant_key = razorpay_merchant_key;
    }

    public String getRazorpay_amount ()
    {
        return razorpay_amount;
    }

    public void setRazorpay_amount (String razorpay_amount)
    {
        this.razorpay_amount = razorpay_amount;
    }

    public String getCurrency ()
    {
        return currency;
    }

    public void setCurrency (String currency)
    {
        this.currency = currency;
    }

    public String getCallback_url ()
    {
        return callback_url;
    }

    public void setCallback_url (String callback_url)
    {
        this.callback_url = callback_url;
    }

    /**
     * Unlike the other fields, razorpay_amount is printed without quotes, so an amount of "100"
     * shows as razorpay_amount=100 while currency shows quoted, as currency='abc'.
     */
    @Override
    public String toString() {
        return "Result{" +
                "razorpay_order_id='" + razorpay_order_id + '\'' +
                ", razorpay_merchant_key='" + razorpay_merchant_key + '\'' +
                ", razorpay_amount=" + razorpay_amount +
                ", currency='" + currency + '\'' +
                ", callback_url='" + callback_url + '\'' +
                '}';
    }
}
