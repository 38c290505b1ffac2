// Stand-in for the unserved Stripe Terminal SDK type TransactionStateMachine: the factories only
// name it and pass it along.
package com.stripe.stripeterminal.internal.common.transaction;

public interface TransactionStateMachine {
}
