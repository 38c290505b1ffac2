// Stand-in for the unserved Stripe Terminal SDK type ReactiveMagstripeTransactionListener: the
// factories only name it and pass it along.
package com.stripe.core.hardware.reactive.magstripe;

public interface ReactiveMagstripeTransactionListener {
}
