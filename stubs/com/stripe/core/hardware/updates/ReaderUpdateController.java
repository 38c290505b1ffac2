// Stand-in for the unserved Stripe Terminal SDK type ReaderUpdateController: the factories only
// name it and pass it along.
package com.stripe.core.hardware.updates;

public interface ReaderUpdateController {
}
