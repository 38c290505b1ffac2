// Stand-in for the unserved Stripe Terminal SDK type PaymentEventReceiver: the factories only name
// it and pass it along.
package com.stripe.core.hardware.paymentcollection;

public interface PaymentEventReceiver {
}
