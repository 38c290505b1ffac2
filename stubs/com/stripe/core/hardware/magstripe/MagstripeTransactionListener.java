// Stand-in for the unserved Stripe Terminal SDK type MagstripeTransactionListener: the factories
// only name it and pass it along.
package com.stripe.core.hardware.magstripe;

public interface MagstripeTransactionListener {
}
