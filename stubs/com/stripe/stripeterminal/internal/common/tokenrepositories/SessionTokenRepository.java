// Stand-in for the unserved Stripe Terminal SDK type SessionTokenRepository: the factories only
// name it and pass it along.
package com.stripe.stripeterminal.internal.common.tokenrepositories;

public interface SessionTokenRepository {
}
