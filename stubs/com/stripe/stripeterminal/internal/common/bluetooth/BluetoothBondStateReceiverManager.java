// Stand-in for the unserved Stripe Terminal SDK type BluetoothBondStateReceiverManager: the
// factories only name it and pass it along.
package com.stripe.stripeterminal.internal.common.bluetooth;

public interface BluetoothBondStateReceiverManager {
}
