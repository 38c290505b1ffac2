// Stand-in for the unserved Stripe Terminal SDK type TransactionRepository: the factories only name
// it and pass it along.
package com.stripe.core.transaction;

public interface TransactionRepository {
}
