// Stand-in for the unserved Stripe Terminal SDK type HealthLogger: only named, with its domain and
// scope types, by the factories.
package com.stripe.core.logging;

public interface HealthLogger<D, DB, S, SB> {
}
