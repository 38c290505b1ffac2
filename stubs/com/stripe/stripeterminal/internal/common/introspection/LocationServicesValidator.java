// Stand-in for the unserved Stripe Terminal SDK type LocationServicesValidator: the factories only
// name it and pass it along.
package com.stripe.stripeterminal.internal.common.introspection;

public interface LocationServicesValidator {
}
