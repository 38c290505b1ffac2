// Stand-in for the unserved Stripe Terminal SDK type CardRemovalChecker: the factories only name it
// and pass it along.
package com.stripe.core.bbpos.hardware;

public interface CardRemovalChecker {
}
