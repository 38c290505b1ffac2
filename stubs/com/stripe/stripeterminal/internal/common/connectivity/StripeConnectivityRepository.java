// Stand-in for the unserved Stripe Terminal SDK type StripeConnectivityRepository: the factories
// only name it and pass it along.
package com.stripe.stripeterminal.internal.common.connectivity;

public interface StripeConnectivityRepository {
}
