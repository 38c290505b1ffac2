// Stand-in for the unserved Stripe Terminal SDK type ApiClient: the factories only name it and pass
// it along.
package com.stripe.stripeterminal.internal.common.api;

public interface ApiClient {
}
