// Stand-in for the unserved Stripe Terminal SDK type Reader: the factories only name it and pass it
// along.
package com.stripe.core.hardware;

public interface Reader {
}
