// Stand-in for the unserved Stripe Terminal SDK type OfflineRepository: the factories only name it
// and pass it along.
package com.stripe.offlinemode.storage;

public interface OfflineRepository {
}
