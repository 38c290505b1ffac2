/*
 * Builds JackRabbitApiRequestFactory instances for Dagger. The factory holds a provider of
 * ApplicationInformation; each get call pulls one value from it and passes it to newInstance,
 * which calls the constructor directly.
 */
package com.stripe.stripeterminal.internal.common.api;

import com.stripe.stripeterminal.internal.common.appinfo.ApplicationInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JackRabbitApiRequestFactory_Factory implements Factory<JackRabbitApiRequestFactory> {
  private final Provider<ApplicationInformation> appInfoProvider;

  public JackRabbitApiRequestFactory_Factory(Provider<ApplicationInformation> appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public JackRabbitApiRequestFactory get() {
    return newInstance(appInfoProvider.get());
  }

  public static JackRabbitApiRequestFactory_Factory create(
      Provider<ApplicationInformation> appInfoProvider) {
    return new JackRabbitApiRequestFactory_Factory(appInfoProvider);
  }

  /**
   * Static, so code that already holds an ApplicationInformation can build a request factory
   * without wrapping it in a provider.
   */
  public static JackRabbitApiRequestFactory newInstance(ApplicationInformation appInfo) {
    return new JackRabbitApiRequestFactory(appInfo);
  }
}
