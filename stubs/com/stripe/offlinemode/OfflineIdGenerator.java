// Stand-in for the unserved Stripe Terminal SDK type OfflineIdGenerator: the factories only name it
// and pass it along.
package com.stripe.offlinemode;

public interface OfflineIdGenerator {
}
