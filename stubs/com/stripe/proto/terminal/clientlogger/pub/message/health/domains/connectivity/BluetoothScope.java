// Stand-in for the unserved Stripe Terminal SDK message BluetoothScope: only named, with its
// Builder, in HealthLogger type arguments.
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.connectivity;

public interface BluetoothScope {
  interface Builder {
  }
}
