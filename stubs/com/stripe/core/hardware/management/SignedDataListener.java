// Stand-in for the unserved Stripe Terminal SDK type SignedDataListener: the factories only name it
// and pass it along.
package com.stripe.core.hardware.management;

public interface SignedDataListener {
}
