// Stand-in for EasyUpiPayment's TransactionStatus (the SDK is not served): the "Status" a UPI app answers.
package dev.shreyaspatil.easyupipayment.model;

public enum TransactionStatus {
    SUCCESS, FAILURE, SUBMITTED
}
