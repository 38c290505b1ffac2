// Stand-in for the unserved Stripe Terminal SDK message UpdatesDomain: only named, with its
// Builder, in HealthLogger type arguments.
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates;

public interface UpdatesDomain {
  interface Builder {
  }
}
