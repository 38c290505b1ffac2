// Stand-in for the unserved Stripe Terminal SDK type NetworkStatus: the factories only name it and
// pass it along.
package com.stripe.stripeterminal.external.models;

public interface NetworkStatus {
}
