// Stand-in for the unserved Stripe Terminal SDK type Clock: the factories only name it and pass it
// along.
package com.stripe.core.time;

public interface Clock {
}
