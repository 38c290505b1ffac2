// Stand-in for the unserved Stripe Terminal SDK class Terminal: it keeps what it is built from, in
// its constructor's order.
package com.stripe.stripeterminal;

import com.stripe.stripeterminal.internal.common.adapter.SimulatorConfigurationRepository;
import com.stripe.stripeterminal.internal.common.callable.ProxyOfflineListener;
import com.stripe.stripeterminal.internal.common.callable.ProxyTerminalListener;
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalSession;
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository;

/**
 * Holds the five objects passed to its constructor in private final fields and declares no
 * methods, so a Terminal built here does nothing with them.
 */
public class Terminal {
  private final ProxyTerminalListener proxyTerminalListener;
  private final TerminalSession terminalSession;
  private final ConnectionTokenRepository tokenManager;
  private final ProxyOfflineListener proxyOfflineListener;
  private final SimulatorConfigurationRepository simulatorConfigurationRepository;

  public Terminal(ProxyTerminalListener proxyTerminalListener,
      TerminalSession terminalSession,
      ConnectionTokenRepository tokenManager,
      ProxyOfflineListener proxyOfflineListener,
      SimulatorConfigurationRepository simulatorConfigurationRepository) {
    this.proxyTerminalListener = proxyTerminalListener;
    this.terminalSession = terminalSession;
    this.tokenManager = tokenManager;
    this.proxyOfflineListener = proxyOfflineListener;
    this.simulatorConfigurationRepository = simulatorConfigurationRepository;
  }
}
