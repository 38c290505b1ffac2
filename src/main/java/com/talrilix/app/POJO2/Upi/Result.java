/*
 * Holds one payment's values: PayeeVpa and transactionId as strings, TransactionRefId as an int
 * and Amount as a double. The four-argument constructor comes after the accessors. toString prints
 * the strings inside quotes and the numbers bare.
 */
package com.talrilix.app.POJO2.Upi;

public class Result {

    public String PayeeVpa;
    public String transactionId;
    public int TransactionRefId;
    /**
     * A double, so toString prints a whole amount of 10 as 10.0.
     */
    public double Amount;

    public String getPayeeVpa() {
        return PayeeVpa;
    }

    /**
     * The capitalised field name differs from the parameter only in case, so the plain assignment
     * needs no this.
     */
    public void setPayeeVpa(String payeeVpa) {
        PayeeVpa = payeeVpa;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public int getTransactionRefId() {
        return TransactionRefId;
    }

    public void setTransactionRefId(int transactionRefId) {
        TransactionRefId = transactionRefId;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public Result(String payeeVpa, String transactionId, int transactionRefId, double amount) {
        PayeeVpa = payeeVpa;
        this.transactionId = transactionId;
        TransactionRefId = transactionRefId;
        Amount = amount;
    }

    @Override
    public String toString() {
        return "Result{" +
                "PayeeVpa='" + PayeeVpa + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", TransactionRefId=" + TransactionRefId +
                ", Amount=" + Amount +
                '}';
    }
}
