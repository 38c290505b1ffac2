// Stand-in for the unserved Stripe Terminal SDK message StageScope: only named, with its Builder,
// in HealthLogger type arguments.
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline;

public interface StageScope {
  interface Builder {
  }
}
