// Stand-in for EasyUpiPayment's PaymentStatusListener (the SDK is not served): how a payment's outcome reaches the caller.
package dev.shreyaspatil.easyupipayment.listener;

import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

public interface PaymentStatusListener {
    void onTransactionCompleted(TransactionDetails transactionDetails);

    void onTransactionCancelled();
}
