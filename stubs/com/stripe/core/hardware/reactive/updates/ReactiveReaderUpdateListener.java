// Stand-in for the unserved Stripe Terminal SDK type ReactiveReaderUpdateListener: the factories
// only name it and pass it along.
package com.stripe.core.hardware.reactive.updates;

public interface ReactiveReaderUpdateListener {
}
