// Stand-in for the unserved Stripe Terminal SDK type UpdateClient: the factories only name it and
// pass it along.
package com.stripe.core.readerupdate;

public interface UpdateClient {
}
