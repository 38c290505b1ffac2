// Stand-in for EasyUpiPayment's PaymentApp (the SDK is not served): which UPI app pays; ALL lets the user choose.
package dev.shreyaspatil.easyupipayment.model;

public enum PaymentApp {
    ALL
}
