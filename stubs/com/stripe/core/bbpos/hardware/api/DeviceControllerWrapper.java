// Stand-in for the unserved Stripe Terminal SDK type DeviceControllerWrapper: the factories only
// name it and pass it along.
package com.stripe.core.bbpos.hardware.api;

public interface DeviceControllerWrapper {
}
