// Stand-in for the unserved Stripe Terminal SDK type OfflineSessionManager: the factories only name
// it and pass it along.
package com.stripe.offlinemode.helpers;

public interface OfflineSessionManager {
}
