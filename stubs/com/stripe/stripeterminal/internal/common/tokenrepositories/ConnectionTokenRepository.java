// Stand-in for the unserved Stripe Terminal SDK type ConnectionTokenRepository: the factories only
// name it and pass it along.
package com.stripe.stripeterminal.internal.common.tokenrepositories;

public interface ConnectionTokenRepository {
}
