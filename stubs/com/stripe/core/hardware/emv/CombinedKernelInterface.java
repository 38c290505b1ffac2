// Stand-in for the unserved Stripe Terminal SDK type CombinedKernelInterface: the factories only
// name it and pass it along.
package com.stripe.core.hardware.emv;

public interface CombinedKernelInterface {
}
