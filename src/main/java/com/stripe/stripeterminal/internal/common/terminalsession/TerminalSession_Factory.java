/*
 * Builds TerminalSession instances for Dagger from twenty dependencies, each held as a provider.
 * The constructor and create only store the providers, and nothing is resolved until get runs. get
 * asks every provider except the NetworkStatus one for a value. It then hands those values, in a
 * fixed order, to newInstance, which calls the TerminalSession constructor. The NetworkStatus
 * provider is forwarded unresolved, so the session itself decides when to read a status. The only
 * state is the set of final provider fields, so one factory can be asked for sessions repeatedly.
 */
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TerminalSession_Factory implements Factory<TerminalSession> {
  /**
   * Each field below supplies one TerminalSession constructor argument. The fields are final and
   * assigned once in the constructor, so a factory keeps the same providers for its whole life.
   */
  private final Provider<Adapter> adapterProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<LocationServicesValidator> locationValidatorProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  private final Provider<ConnectionTokenRepository> connectionTokenRepositoryProvider;

  private final Provider<SessionTokenRepository> sessionTokenRepositoryProvider;

  private final Provider<ProxyResourceRepository> proxyResourceRepositoryProvider;

  private final Provider<ChargeAttemptManager> chargeAttemptManagerProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<ReaderBatteryInfoPoller> readerBatteryInfoPollerProvider;

  private final Provider<TraceManager> traceManagerProvider;

  private final Provider<OfflineReaderSetup> offlineReaderSetupProvider;

  private final Provider<OfflineSessionManager> offlineSessionManagerProvider;

  private final Provider<TipEligibleValidator> tipEligibleValidatorProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  /**
   * Unlike every other provider field, this one is never called by get; the provider object itself
   * becomes a TerminalSession constructor argument.
   */
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<BluetoothDeviceNameRepository> bluetoothDeviceNameRepositoryProvider;

  private final Provider<OfflineDatabaseReaper> offlineDatabaseReaperProvider;

  private final Provider<StripeConnectivityRepository> stripeConnectivityRepositoryProvider;

  /**
   * The four type arguments tie this logger to the updates domain and end-to-end scope messages
   * and their builders. Only a binding with exactly these types can satisfy this dependency.
   */
  private final Provider<HealthLogger<UpdatesDomain, UpdatesDomain.Builder, EndToEndScope, EndToEndScope.Builder>> healthLoggerProvider;

  /**
   * Stores the providers without calling any of them, so creating the factory does not construct
   * the adapter, API client, repositories or any other dependency. The parameter order matches
   * create and the field declarations.
   */
  public TerminalSession_Factory(Provider<Adapter> adapterProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<LocationServicesValidator> locationValidatorProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<ConnectionTokenRepository> connectionTokenRepositoryProvider,
      Provider<SessionTokenRepository> sessionTokenRepositoryProvider,
      Provider<ProxyResourceRepository> proxyResourceRepositoryProvider,
      Provider<ChargeAttemptManager> chargeAttemptManagerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<ReaderBatteryInfoPoller> readerBatteryInfoPollerProvider,
      Provider<TraceManager> traceManagerProvider,
      Provider<OfflineReaderSetup> offlineReaderSetupProvider,
      Provider<OfflineSessionManager> offlineSessionManagerProvider,
      Provider<TipEligibleValidator> tipEligibleValidatorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<BluetoothDeviceNameRepository> bluetoothDeviceNameRepositoryProvider,
      Provider<OfflineDatabaseReaper> offlineDatabaseReaperProvider,
      Provider<StripeConnectivityRepository> stripeConnectivityRepositoryProvider,
      Provider<HealthLogger<UpdatesDomain, UpdatesDomain.Builder, EndToEndScope, EndToEndScope.Builder>> healthLoggerProvider) {
    this.adapterProvider = adapterProvider;
    this.apiClientProvider = apiClientProvider;
    this.locationValidatorProvider = locationValidatorProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.connectionTokenRepositoryProvider = connectionTokenRepositoryProvider;
    this.sessionTokenRepositoryProvider = sessionTokenRepositoryProvider;
    this.proxyResourceRepositoryProvider = proxyResourceRepositoryProvider;
    this.chargeAttemptManagerProvider = chargeAttemptManagerProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.readerBatteryInfoPollerProvider = readerBatteryInfoPollerProvider;
    this.traceManagerProvider = traceManagerProvider;
    this.offlineReaderSetupProvider = offlineReaderSetupProvider;
    this.offlineSessionManagerProvider = offlineSessionManagerProvider;
    this.tipEligibleValidatorProvider = tipEligibleValidatorProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.bluetoothDeviceNameRepositoryProvider = bluetoothDeviceNameRepositoryProvider;
    this.offlineDatabaseReaperProvider = offlineDatabaseReaperProvider;
    this.stripeConnectivityRepositoryProvider = stripeConnectivityRepositoryProvider;
    // All twenty fields must be assigned here because get reads every one of them. A provider left
    // null would make get throw a NullPointerException for the first null value it reads (or
    // forwards, in the NetworkStatus case).
    this.healthLoggerProvider = healthLoggerProvider;
  }

  /**
   * Each call builds a separate TerminalSession. Whether two sessions share an ApiClient,
   * repository or other dependency depends on how each provider is bound, not on this factory.
   */
  @Override
  public TerminalSession get() {
    // The providers are called in argument order, left to right, so dependencies are requested in
    // that order on every call. networkStatusProvider is deliberately passed without get: the
    // session receives the provider and can read a current NetworkStatus whenever it needs one,
    // instead of a single value fixed at construction time.
    return newInstance(adapterProvider.get(), apiClientProvider.get(), locationValidatorProvider.get(), statusManagerProvider.get(), connectionTokenRepositoryProvider.get(), sessionTokenRepositoryProvider.get(), proxyResourceRepositoryProvider.get(), chargeAttemptManagerProvider.get(), transactionRepositoryProvider.get(), readerBatteryInfoPollerProvider.get(), traceManagerProvider.get(), offlineReaderSetupProvider.get(), offlineSessionManagerProvider.get(), tipEligibleValidatorProvider.get(), featureFlagsRepositoryProvider.get(), networkStatusProvider, bluetoothDeviceNameRepositoryProvider.get(), offlineDatabaseReaperProvider.get(), stripeConnectivityRepositoryProvider.get(), healthLoggerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. Like the constructor, it resolves nothing;
   * the providers are only called later, when get runs.
   */
  public static TerminalSession_Factory create(Provider<Adapter> adapterProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<LocationServicesValidator> locationValidatorProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<ConnectionTokenRepository> connectionTokenRepositoryProvider,
      Provider<SessionTokenRepository> sessionTokenRepositoryProvider,
      Provider<ProxyResourceRepository> proxyResourceRepositoryProvider,
      Provider<ChargeAttemptManager> chargeAttemptManagerProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<ReaderBatteryInfoPoller> readerBatteryInfoPollerProvider,
      Provider<TraceManager> traceManagerProvider,
      Provider<OfflineReaderSetup> offlineReaderSetupProvider,
      Provider<OfflineSessionManager> offlineSessionManagerProvider,
      Provider<TipEligibleValidator> tipEligibleValidatorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<BluetoothDeviceNameRepository> bluetoothDeviceNameRepositoryProvider,
      Provider<OfflineDatabaseReaper> offlineDatabaseReaperProvider,
      Provider<StripeConnectivityRepository> stripeConnectivityRepositoryProvider,
      Provider<HealthLogger<UpdatesDomain, UpdatesDomain.Builder, EndToEndScope, EndToEndScope.Builder>> healthLoggerProvider) {
    // Arguments are forwarded positionally, so their order must stay aligned with the
    // constructor's parameter list.
    return new TerminalSession_Factory(adapterProvider, apiClientProvider, locationValidatorProvider, statusManagerProvider, connectionTokenRepositoryProvider, sessionTokenRepositoryProvider, proxyResourceRepositoryProvider, chargeAttemptManagerProvider, transactionRepositoryProvider, readerBatteryInfoPollerProvider, traceManagerProvider, offlineReaderSetupProvider, offlineSessionManagerProvider, tipEligibleValidatorProvider, featureFlagsRepositoryProvider, networkStatusProvider, bluetoothDeviceNameRepositoryProvider, offlineDatabaseReaperProvider, stripeConnectivityRepositoryProvider, healthLoggerProvider);
  }

  /**
   * Takes already resolved dependencies, so a TerminalSession can be built directly without going
   * through providers. The NetworkStatus parameter alone stays a Provider because the
   * TerminalSession constructor takes a Provider, as the call below shows.
   */
  public static TerminalSession newInstance(Adapter adapter, ApiClient apiClient,
      LocationServicesValidator locationServicesValidator,
      TerminalStatusManager terminalStatusManager, ConnectionTokenRepository connectionTokenRepository,
      SessionTokenRepository sessionTokenRepository,
      ProxyResourceRepository proxyResourceRepository, ChargeAttemptManager chargeAttemptManager,
      TransactionRepository transactionRepository,
      ReaderBatteryInfoPoller readerBatteryInfoPoller, TraceManager traceManager,
      OfflineReaderSetup offlineReaderSetup, OfflineSessionManager offlineSessionManager,
      TipEligibleValidator tipEligibleValidator, FeatureFlagsRepository featureFlagsRepository,
      Provider<NetworkStatus> networkStatusProvider,
      BluetoothDeviceNameRepository bluetoothDeviceNameRepository,
      OfflineDatabaseReaper offlineDatabaseReaper,
      StripeConnectivityRepository stripeConnectivityRepository,
      HealthLogger<UpdatesDomain, UpdatesDomain.Builder, EndToEndScope, EndToEndScope.Builder> healthLogger) {
    // Arguments are positional, so adding, removing or reordering a TerminalSession constructor
    // parameter requires the matching change here, in get, in create, and in this factory's fields
    // and constructor.
    return new TerminalSession(adapter, apiClient, locationServicesValidator, terminalStatusManager, connectionTokenRepository, sessionTokenRepository, proxyResourceRepository, chargeAttemptManager, transactionRepository, readerBatteryInfoPoller, traceManager, offlineReaderSetup, offlineSessionManager, tipEligibleValidator, featureFlagsRepository, networkStatusProvider, bluetoothDeviceNameRepository, offlineDatabaseReaper, stripeConnectivityRepository, healthLogger);
  }
}
