// Stand-in for the unserved Stripe Terminal SDK type EndToEndEventLogger: the factories only name
// it and pass it along.
package com.stripe.core.paymentcollection.metrics;

public interface EndToEndEventLogger {
}
