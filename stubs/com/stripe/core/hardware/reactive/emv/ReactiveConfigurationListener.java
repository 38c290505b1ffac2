// Stand-in for the unserved Stripe Terminal SDK type ReactiveConfigurationListener: the factories
// only name it and pass it along.
package com.stripe.core.hardware.reactive.emv;

public interface ReactiveConfigurationListener {
}
