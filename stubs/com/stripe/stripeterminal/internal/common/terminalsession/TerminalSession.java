// Stand-in for the unserved Stripe Terminal SDK class TerminalSession: it keeps what it is built
// from, in its constructor's order.
package com.stripe.stripeterminal.internal.common.terminalsession;

import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.core.logging.HealthLogger;
import com.stripe.core.stripeterminal.log.TraceManager;
import com.stripe.core.transaction.TransactionRepository;
import com.stripe.offlinemode.OfflineReaderSetup;
import com.stripe.offlinemode.helpers.OfflineDatabaseReaper;
import com.stripe.offlinemode.helpers.OfflineSessionManager;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates.EndToEndScope;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.updates.UpdatesDomain;
import com.stripe.stripeterminal.external.models.NetworkStatus;
import com.stripe.stripeterminal.internal.common.Adapter;
import com.stripe.stripeterminal.internal.common.ChargeAttemptManager;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.api.ApiClient;
import com.stripe.stripeterminal.internal.common.connectivity.StripeConnectivityRepository;
import com.stripe.stripeterminal.internal.common.introspection.LocationServicesValidator;
import com.stripe.stripeterminal.internal.common.polling.ReaderBatteryInfoPoller;
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository;
import com.stripe.stripeterminal.internal.common.storage.BluetoothDeviceNameRepository;
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository;
import com.stripe.stripeterminal.internal.common.tokenrepositories.SessionTokenRepository;
import com.stripe.stripeterminal.internal.common.validators.TipEligibleValidator;

import javax.inject.Provider;

/**
 * Receives twenty collaborators, among them a Provider of NetworkStatus and an updates-domain
 * health logger, and keeps each in a private final field. It declares no methods, so the Provider
 * is never asked for a value and no session, polling or logging work is started. Building one only
 * stores these references.
 */
public class TerminalSession {
  private final Adapter adapter;
  private final ApiClient apiClient;
  private final LocationServicesValidator locationServicesValidator;
  private final TerminalStatusManager terminalStatusManager;
  private final ConnectionTokenRepository connectionTokenRepository;
  private final SessionTokenRepository sessionTokenRepository;
  private final ProxyResourceRepository proxyResourceRepository;
  private final ChargeAttemptManager chargeAttemptManager;
  private final TransactionRepository transactionRepository;
  private final ReaderBatteryInfoPoller readerBatteryInfoPoller;
  private final TraceManager traceManager;
  private final OfflineReaderSetup offlineReaderSetup;
  private final OfflineSessionManager offlineSessionManager;
  private final TipEligibleValidator tipEligibleValidator;
  private final FeatureFlagsRepository featureFlagsRepository;
  private final Provider<NetworkStatus> networkStatusProvider;
  private final BluetoothDeviceNameRepository bluetoothDeviceNameRepository;
  private final OfflineDatabaseReaper offlineDatabaseReaper;
  private final StripeConnectivityRepository stripeConnectivityRepository;
  private final HealthLogger<UpdatesDomain, UpdatesDomain.Builder, EndToEndScope, EndToEndScope.Builder> healthLogger;

  public TerminalSession(Adapter adapter,
      ApiClient apiClient,
      LocationServicesValidator locationServicesValidator,
      TerminalStatusManager terminalStatusManager,
      ConnectionTokenRepository connectionTokenRepository,
      SessionTokenRepository sessionTokenRepository,
      ProxyResourceRepository proxyResourceRepository,
      ChargeAttemptManager chargeAttemptManager,
      TransactionRepository transactionRepository,
      ReaderBatteryInfoPoller readerBatteryInfoPoller,
      TraceManager traceManager,
      OfflineReaderSetup offlineReaderSetup,
      OfflineSessionManager offlineSessionManager,
      TipEligibleValidator tipEligibleValidator,
      FeatureFlagsRepository featureFlagsRepository,
      Provider<NetworkStatus> networkStatusProvider,
      BluetoothDeviceNameRepository bluetoothDeviceNameRepository,
      OfflineDatabaseReaper offlineDatabaseReaper,
      StripeConnectivityRepository stripeConnectivityRepository,
      HealthLogger<UpdatesDomain, UpdatesDomain.Builder, EndToEndScope, EndToEndScope.Builder> healthLogger) {
    this.adapter = adapter;
    this.apiClient = apiClient;
    this.locationServicesValidator = locationServicesValidator;
    this.terminalStatusManager = terminalStatusManager;
    this.connectionTokenRepository = connectionTokenRepository;
    this.sessionTokenRepository = sessionTokenRepository;
    this.proxyResourceRepository = proxyResourceRepository;
    this.chargeAttemptManager = chargeAttemptManager;
    this.transactionRepository = transactionRepository;
    this.readerBatteryInfoPoller = readerBatteryInfoPoller;
    this.traceManager = traceManager;
    this.offlineReaderSetup = offlineReaderSetup;
    this.offlineSessionManager = offlineSessionManager;
    this.tipEligibleValidator = tipEligibleValidator;
    this.featureFlagsRepository = featureFlagsRepository;
    this.networkStatusProvider = networkStatusProvider;
    this.bluetoothDeviceNameRepository = bluetoothDeviceNameRepository;
    this.offlineDatabaseReaper = offlineDatabaseReaper;
    this.stripeConnectivityRepository = stripeConnectivityRepository;
    this.healthLogger = healthLogger;
  }
}
