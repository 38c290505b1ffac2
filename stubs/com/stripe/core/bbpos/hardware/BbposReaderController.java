// Stand-in for the unserved Stripe Terminal SDK type BbposReaderController: the factories only name
// it and pass it along.
package com.stripe.core.bbpos.hardware;

public interface BbposReaderController {
}
