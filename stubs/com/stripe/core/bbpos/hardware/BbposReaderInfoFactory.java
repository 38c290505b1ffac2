// Stand-in for the unserved Stripe Terminal SDK type BbposReaderInfoFactory: the factories only
// name it and pass it along.
package com.stripe.core.bbpos.hardware;

public interface BbposReaderInfoFactory {
}
