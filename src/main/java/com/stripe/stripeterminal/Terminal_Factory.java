/*
 * Supplies Terminal instances to Dagger by holding five providers and resolving them on each get()
 * call. Values flow from the providers through get() into newInstance, and from there, unchanged
 * and in the same order, into the Terminal constructor. create() builds the factory the same way
 * the constructor does. newInstance can be called directly with ready objects when no providers
 * are involved.
 */
package com.stripe.stripeterminal;

import com.stripe.stripeterminal.internal.common.adapter.SimulatorConfigurationRepository;
import com.stripe.stripeterminal.internal.common.callable.ProxyOfflineListener;
import com.stripe.stripeterminal.internal.common.callable.ProxyTerminalListener;
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSession;
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Terminal_Factory implements Factory<Terminal> {
  private final Provider<ProxyTerminalListener> proxyTerminalListenerProvider;

  private final Provider<TerminalSession> terminalSessionProvider;

  /**
   * Holds the ConnectionTokenRepository provider. Its value reaches the Terminal constructor as
   * the third argument, the tokenManager parameter.
   */
  private final Provider<ConnectionTokenRepository> tokenManagerProvider;

  private final Provider<ProxyOfflineListener> proxyOfflineListenerProvider;

  private final Provider<SimulatorConfigurationRepository> simulatorConfigurationRepositoryProvider;

  /**
   * Stores the providers without calling them. Because Provider's type parameter is invariant,
   * passing these five providers in the wrong order fails to compile rather than silently swapping
   * them.
   */
  public Terminal_Factory(Provider<ProxyTerminalListener> proxyTerminalListenerProvider,
      Provider<TerminalSession> terminalSessionProvider,
      Provider<ConnectionTokenRepository> tokenManagerProvider,
      Provider<ProxyOfflineListener> proxyOfflineListenerProvider,
      Provider<SimulatorConfigurationRepository> simulatorConfigurationRepositoryProvider) {
    this.proxyTerminalListenerProvider = proxyTerminalListenerProvider;
    this.terminalSessionProvider = terminalSessionProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.proxyOfflineListenerProvider = proxyOfflineListenerProvider;
    this.simulatorConfigurationRepositoryProvider = simulatorConfigurationRepositoryProvider;
  }

  /**
   * Every call asks all five providers again. Whether two Terminal objects share a session,
   * listener or repository depends on how each provider scopes its value, not on this factory.
   */
  @Override
  public Terminal get() {
    // If an early provider throws, the later ones are never called, since arguments are evaluated
    // left to right.
    return newInstance(proxyTerminalListenerProvider.get(), terminalSessionProvider.get(), tokenManagerProvider.get(), proxyOfflineListenerProvider.get(), simulatorConfigurationRepositoryProvider.get());
  }

  public static Terminal_Factory create(
      Provider<ProxyTerminalListener> proxyTerminalListenerProvider,
      Provider<TerminalSession> terminalSessionProvider,
      Provider<ConnectionTokenRepository> tokenManagerProvider,
      Provider<ProxyOfflineListener> proxyOfflineListenerProvider,
      Provider<SimulatorConfigurationRepository> simulatorConfigurationRepositoryProvider) {
    return new Terminal_Factory(proxyTerminalListenerProvider, terminalSessionProvider, tokenManagerProvider, proxyOfflineListenerProvider, simulatorConfigurationRepositoryProvider);
  }

  /**
   * Mirrors the Terminal constructor's parameter order exactly and adds no checks. Any value,
   * including null, is forwarded as given.
   */
  public static Terminal newInstance(ProxyTerminalListener proxyTerminalListener,
      TerminalSession terminalSession, ConnectionTokenRepository tokenManager,
      ProxyOfflineListener proxyOfflineListener,
      SimulatorConfigurationRepository simulatorConfigurationRepository) {
    return new Terminal(proxyTerminalListener, terminalSession, tokenManager, proxyOfflineListener, simulatorConfigurationRepository);
  }
}
