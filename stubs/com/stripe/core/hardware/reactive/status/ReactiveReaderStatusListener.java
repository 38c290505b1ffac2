// Stand-in for the unserved Stripe Terminal SDK type ReactiveReaderStatusListener: the factories
// only name it and pass it along.
package com.stripe.core.hardware.reactive.status;

public interface ReactiveReaderStatusListener {
}
