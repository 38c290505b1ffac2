// Stand-in for the unserved Stripe Terminal SDK type ActiveReaderConfigListener: the factories only
// name it and pass it along.
package com.stripe.core.device;

public interface ActiveReaderConfigListener {
}
