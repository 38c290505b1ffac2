// Stand-in for the unserved Stripe Terminal SDK type UpdateManager: the factories only name it and
// pass it along.
package com.stripe.core.readerupdate;

public interface UpdateManager {
}
