// Stand-in for the unserved Stripe Terminal SDK class DefaultOfflinePaymentService: it keeps what
// it is built from, in its constructor's order.
package com.stripe.offlinemode.forwarding;

import com.squareup.moshi.Moshi;
import com.stripe.core.logging.HealthLogger;
import com.stripe.core.restclient.RestClient;
import com.stripe.offlinemode.helpers.OfflineConfigHelper;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.StageScope;

import okhttp3.OkHttpClient;

/**
 * Stores the Moshi instance, OkHttpClient, base-URL provider, config helper and health logger
 * given to it; it declares no methods, so no HTTP request is ever built or sent.
 */
public class DefaultOfflinePaymentService {
  private final Moshi moshi;
  private final OkHttpClient client;
  private final RestClient.BaseUrlProvider baseUrlProvider;
  private final OfflineConfigHelper offlineConfigHelper;
  private final HealthLogger<OfflineDomain, OfflineDomain.Builder, StageScope, StageScope.Builder> logger;

  public DefaultOfflinePaymentService(Moshi moshi,
      OkHttpClient client,
      RestClient.BaseUrlProvider baseUrlProvider,
      OfflineConfigHelper offlineConfigHelper,
      HealthLogger<OfflineDomain, OfflineDomain.Builder, StageScope, StageScope.Builder> logger) {
    this.moshi = moshi;
    this.client = client;
    this.baseUrlProvider = baseUrlProvider;
    this.offlineConfigHelper = offlineConfigHelper;
    this.logger = logger;
  }
}
