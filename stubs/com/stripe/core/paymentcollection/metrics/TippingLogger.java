// Stand-in for the unserved Stripe Terminal SDK class TippingLogger: it keeps what it is built
// from, in its constructor's order.
package com.stripe.core.paymentcollection.metrics;

import com.stripe.core.logging.HealthLoggerBuilder;

public class TippingLogger {
  private final HealthLoggerBuilder healthLoggerBuilder;
  private final EndToEndEventLogger endToEndEventLogger;

  public TippingLogger(HealthLoggerBuilder healthLoggerBuilder,
      EndToEndEventLogger endToEndEventLogger) {
    this.healthLoggerBuilder = healthLoggerBuilder;
    this.endToEndEventLogger = endToEndEventLogger;
  }
}
