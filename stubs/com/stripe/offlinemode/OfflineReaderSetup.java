// Stand-in for the unserved Stripe Terminal SDK type OfflineReaderSetup: the factories only name it
// and pass it along.
package com.stripe.offlinemode;

public interface OfflineReaderSetup {
}
