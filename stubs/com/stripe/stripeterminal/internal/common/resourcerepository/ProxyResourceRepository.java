// Stand-in for the unserved Stripe Terminal SDK type ProxyResourceRepository: the factories only
// name it and pass it along.
package com.stripe.stripeterminal.internal.common.resourcerepository;

public interface ProxyResourceRepository {
}
