// Stand-in for the unserved Stripe Terminal SDK type HealthLoggerBuilder: the factories only name
// it and pass it along.
package com.stripe.core.logging;

public interface HealthLoggerBuilder {
}
