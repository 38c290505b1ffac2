// Stand-in for the unserved Stripe Terminal SDK type DeviceInfoRepository: the factories only name
// it and pass it along.
package com.stripe.core.device;

public interface DeviceInfoRepository {
}
