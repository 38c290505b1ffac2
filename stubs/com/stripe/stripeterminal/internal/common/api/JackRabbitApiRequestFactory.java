// Stand-in for the unserved Stripe Terminal SDK class JackRabbitApiRequestFactory: it keeps what it
// is built from, in its constructor's order.
package com.stripe.stripeterminal.internal.common.api;

import com.stripe.stripeterminal.internal.common.appinfo.ApplicationInformation;

public class JackRabbitApiRequestFactory {
  private final ApplicationInformation appInfo;

  public JackRabbitApiRequestFactory(ApplicationInformation appInfo) {
    this.appInfo = appInfo;
  }
}
