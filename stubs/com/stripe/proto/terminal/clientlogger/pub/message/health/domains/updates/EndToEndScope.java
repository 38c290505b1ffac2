// Stand-in for the unserved Stripe Terminal SDK message EndToEndScope: only named, with its
// Builder, in HealthLogger type arguments.
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates;

public interface EndToEndScope {
  interface Builder {
  }
}
