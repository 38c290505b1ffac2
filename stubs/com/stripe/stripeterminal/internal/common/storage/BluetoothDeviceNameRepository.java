// Stand-in for the unserved Stripe Terminal SDK type BluetoothDeviceNameRepository: the factories
// only name it and pass it along.
package com.stripe.stripeterminal.internal.common.storage;

public interface BluetoothDeviceNameRepository {
}
