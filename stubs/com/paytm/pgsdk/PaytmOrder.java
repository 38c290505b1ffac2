// Stand-in for the Paytm PG SDK's PaytmOrder (the SDK is not served): the order the server made, to be paid.
package com.paytm.pgsdk;

public class PaytmOrder {
    final String orderId, mid, txnToken, amount, callbackUrl;

    public PaytmOrder(String orderId, String mid, String txnToken, String amount, String callbackUrl) {
        this.orderId = orderId;
        this.mid = mid;
        this.txnToken = txnToken;
        this.amount = amount;
        this.callbackUrl = callbackUrl;
    }
}
