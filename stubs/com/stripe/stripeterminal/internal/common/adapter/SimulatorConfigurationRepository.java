// Stand-in for the unserved Stripe Terminal SDK type SimulatorConfigurationRepository: the
// factories only name it and pass it along.
package com.stripe.stripeterminal.internal.common.adapter;

public interface SimulatorConfigurationRepository {
}
