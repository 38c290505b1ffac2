// Stand-in for the unserved Stripe Terminal SDK type ConnectionManager: the factories only name it
// and pass it along.
package com.stripe.core.readerconnection;

public interface ConnectionManager {
}
