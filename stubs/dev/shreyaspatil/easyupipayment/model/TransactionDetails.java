// Stand-in for EasyUpiPayment's TransactionDetails (the SDK is not served): what the UPI app answered for one payment.
package dev.shreyaspatil.easyupipayment.model;

public class TransactionDetails {
    private final String transactionId, responseCode, approvalRefNo, transactionRefId, amount;
    private final TransactionStatus transactionStatus;

    public TransactionDetails(String transactionId, String responseCode, String approvalRefNo,
                              TransactionStatus transactionStatus, String transactionRefId, String amount) {
        this.transactionId = transactionId;
        this.responseCode = responseCode;
        this.approvalRefNo = approvalRefNo;
        this.transactionStatus = transactionStatus;
        this.transactionRefId = transactionRefId;
        this.amount = amount;
    }

    /**
     * The library's TransactionDetails also has a getter for approvalRefNo. This stub has none, so
     * that value shows only in toString.
     */
    public String getTransactionId() { return transactionId; }
    public String getResponseCode() { return responseCode; }
    public TransactionStatus getTransactionStatus() { return transactionStatus; }
    public String getTransactionRefId() { return transactionRefId; }
    public String getAmount() { return amount; }

    @Override
    public String toString() {
        return "TransactionDetails{transactionId=" + transactionId + ", responseCode=" + responseCode
                + ", approvalRefNo=" + approvalRefNo + ", transactionStatus=" + transactionStatus
                + ", transactionRefId=" + transactionRefId + ", amount=" + amount + '}';
    }
}
