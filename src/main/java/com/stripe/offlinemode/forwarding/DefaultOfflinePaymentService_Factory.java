/*
 * Builds DefaultOfflinePaymentService instances for Dagger from five providers: a Moshi instance,
 * an OkHttpClient, a base-URL provider, an OfflineConfigHelper and an offline-domain HealthLogger.
 * The constructor only stores the providers. get() pulls one value from each and hands them to
 * newInstance, which calls the service constructor with them in the same order. create() is a
 * static way to build the same factory, and newInstance lets a caller pass ready-made dependencies
 * with no providers involved.
 */
package com.stripe.offlinemode.forwarding;

import com.squareup.moshi.Moshi;
import com.stripe.core.logging.HealthLogger;
import com.stripe.core.restclient.RestClient;
import com.stripe.offlinemode.helpers.OfflineConfigHelper;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.StageScope;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DefaultOfflinePaymentService_Factory implements Factory<DefaultOfflinePaymentService> {
  /**
   * Providers are kept instead of their values, so nothing is resolved until get() runs. A null
   * provider is not checked here and fails only when get() dereferences it.
   */
  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<RestClient.BaseUrlProvider> baseUrlProvider;

  private final Provider<OfflineConfigHelper> offlineConfigHelperProvider;

  /**
   * The logger is typed to the offline domain and stage scope. The fully qualified
   * StageScope.Builder is the same nested type the StageScope import already names.
   */
  private final Provider<HealthLogger<OfflineDomain, OfflineDomain.Builder, StageScope, com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.StageScope.Builder>> loggerProvider;

  public DefaultOfflinePaymentService_Factory(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> clientProvider, Provider<RestClient.BaseUrlProvider> baseUrlProvider,
      Provider<OfflineConfigHelper> offlineConfigHelperProvider,
      Provider<HealthLogger<OfflineDomain, OfflineDomain.Builder, StageScope, com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.StageScope.Builder>> loggerProvider) {
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.offlineConfigHelperProvider = offlineConfigHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DefaultOfflinePaymentService get() {
    // Java evaluates these arguments left to right. If one provider throws, the providers after it
    // are never called and no service is built.
    return newInstance(moshiProvider.get(), clientProvider.get(), baseUrlProvider.get(), offlineConfigHelperProvider.get(), loggerProvider.get());
  }

  public static DefaultOfflinePaymentService_Factory create(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> clientProvider, Provider<RestClient.BaseUrlProvider> baseUrlProvider,
      Provider<OfflineConfigHelper> offlineConfigHelperProvider,
      Provider<HealthLogger<OfflineDomain, OfflineDomain.Builder, StageScope, com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.StageScope.Builder>> loggerProvider) {
    return new DefaultOfflinePaymentService_Factory(moshiProvider, clientProvider, baseUrlProvider, offlineConfigHelperProvider, loggerProvider);
  }

  public static DefaultOfflinePaymentService newInstance(Moshi moshi, OkHttpClient client,
      RestClient.BaseUrlProvider baseUrlProvider, OfflineConfigHelper offlineConfigHelper, HealthLogger<OfflineDomain, OfflineDomain.Builder, StageScope, com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.StageScope.Builder> logger) {
    // This is the only place in this factory where the service is constructed, so a change to its
    // constructor signature must be mirrored here and in every provider list above.
    return new DefaultOfflinePaymentService(moshi, client, baseUrlProvider, offlineConfigHelper, logger);
  }
}
