// Stand-in for the unserved Stripe Terminal SDK type BbposBluetoothDiscoveryFilter: the factories
// only name it and pass it along.
package com.stripe.core.bbpos.hardware.discovery;

public interface BbposBluetoothDiscoveryFilter {
}
