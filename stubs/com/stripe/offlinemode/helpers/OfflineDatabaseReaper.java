// Stand-in for the unserved Stripe Terminal SDK type OfflineDatabaseReaper: the factories only name
// it and pass it along.
package com.stripe.offlinemode.helpers;

public interface OfflineDatabaseReaper {
}
