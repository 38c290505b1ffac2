// Stand-in for the unserved Stripe Terminal SDK type OfflineForwardingManager: the factories only
// name it and pass it along.
package com.stripe.offlinemode.forwarding;

public interface OfflineForwardingManager {
}
