/*
 * Holds five string values for a payment request: mid, orderId, txnToken, website and
 * paytm_domain, each with a getter and setter and no checks on the values.
 */
package com.talrilix.app.POJO2.GetwayPost.Paytm;

public class Result {

    public String mid;

    public String orderId;

    public String txnToken;

    public String website;

    public String paytm_domain;

    /**
     * Takes five positional strings in field declaration order, so swapping two of them still
     * compiles and fills the wrong fields.
     */
    public Result(String mid, String orderId, String txnToken, String website, String paytm_domain) {
        this.mid = mid;
        this.orderId = orderId;
        this.txnToken = txnToken;
        this.website = website;
        this.paytm_domain = paytm_domain;
    }

    public String getMid ()
    {
        return mid;
    }

    public void setMid (String mid)
    {
        this.mid = mid;
    }

    public String getOrderId ()
    {
        return orderId;
    }

    public void setOrderId (String orderId)
    {
        this.orderId = orderId;
    }

    public String getTxnToken ()
    {
        return txnToken;
    }

    public void setTxnToken (String txnToken)
    {
        this.txnToken = txnToken;
    }

    public String getWebsite ()
    {
        return website;
    }

    public void setWebsite (String website)
    {
        this.website = website;
    }

    public String getPaytm_domain ()
    {
        return paytm_domain;
    }

    public void setPaytm_domain (String paytm_domain)
    {
        this.paytm_domain = paytm_domain;
    }

    /**
     * Prints all five fields in declaration order, each in single quotes, with a null field shown
     * as 'null'.
     */
    @Override
    public String toString() {
        return "Result{" +
                "mid='" + mid + '\'' +
                ", orderId='" + orderId + '\'' +
                ", txnToken='" + txnToken + '\'' +
                ", website='" + website + '\'' +
                ", paytm_domain='" + paytm_domain + '\'' +
                '}';
    }
}
