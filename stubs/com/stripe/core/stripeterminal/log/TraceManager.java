// Stand-in for the unserved Stripe Terminal SDK type TraceManager: the factories only name it and
// pass it along.
package com.stripe.core.stripeterminal.log;

public interface TraceManager {
}
