package com.talrilix.app.POJO2.Upi.PostData.upi;

/**
 * UPI payment result sent to the UPI payment handler. The names match the keys of the order that
 * PostUpi returned (transactionId, TransactionRefId, Amount); status is the transaction status
 * as text, such as "SUCCESS".
 */
public class Root {
    public String transactionId;
    public int TransactionRefId;
    public double Amount;
    public String status;

    public Root(String transactionId, int transactionRefId, double amount, String status) {
        this.transactionId = transactionId;
        TransactionRefId = transactionRefId;
        Amount = amount;
        this.status = status;
    }
}
