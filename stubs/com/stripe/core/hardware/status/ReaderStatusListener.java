// Stand-in for the unserved Stripe Terminal SDK type ReaderStatusListener: the factories only name
// it and pass it along.
package com.stripe.core.hardware.status;

public interface ReaderStatusListener {
}
