// Stand-in for the unserved Stripe Terminal SDK type ReaderConnectionController: the factories only
// name it and pass it along.
package com.stripe.core.hardware;

public interface ReaderConnectionController {
}
