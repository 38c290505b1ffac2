// Stand-in for the unserved Stripe Terminal SDK message OfflineDomain: only named, with its
// Builder, in HealthLogger type arguments.
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline;

public interface OfflineDomain {
  interface Builder {
  }
}
