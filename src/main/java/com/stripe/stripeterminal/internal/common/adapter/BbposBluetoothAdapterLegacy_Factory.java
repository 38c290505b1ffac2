/*
 * Builds BbposBluetoothAdapterLegacy instances for Dagger from twenty-eight providers. The
 * constructor stores each provider in a final field and calls none of them. get() resolves all
 * twenty-eight and passes them to newInstance, which forwards them in the same order to the
 * adapter's constructor. create() returns the same kind of factory as the constructor, and
 * newInstance builds an adapter directly from ready objects.
 */
package com.stripe.stripeterminal.internal.common.adapter;

import android.bluetooth.BluetoothAdapter;

import com.stripe.core.bbpos.hardware.BbposTransactionListener;
import com.stripe.core.bbpos.hardware.DeviceListenerRegistry;
import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper;
import com.stripe.core.featureflag.FeatureFlagsRepository;
import com.stripe.core.hardware.ReaderInfoController;
import com.stripe.core.hardware.reactive.emv.ReactiveConfigurationListener;
import com.stripe.core.hardware.reactive.emv.ReactiveEmvTransactionListener;
import com.stripe.core.hardware.reactive.magstripe.ReactiveMagstripeTransactionListener;
import com.stripe.core.hardware.reactive.status.ReactiveReaderStatusListener;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;
import com.stripe.core.hardware.updates.ReaderUpdateController;
import com.stripe.core.logging.HealthLogger;
import com.stripe.core.readerconnection.ConnectionManager;
import com.stripe.core.readerupdate.UpdateClient;
import com.stripe.core.readerupdate.UpdateInstaller;
import com.stripe.core.readerupdate.UpdateManager;
import com.stripe.core.transaction.SettingsRepository;
import com.stripe.core.transaction.TransactionManager;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.connectivity.BluetoothScope;
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.connectivity.ConnectivityDomain;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.appinfo.ApplicationInformation;
import com.stripe.stripeterminal.internal.common.bluetooth.BluetoothBondStateReceiverManager;
import com.stripe.stripeterminal.internal.common.resourcerepository.ProxyResourceRepository;
import com.stripe.stripeterminal.internal.common.storage.BluetoothDeviceNameRepository;
import com.stripe.stripeterminal.internal.common.tokenrepositories.SessionTokenRepository;
import com.stripe.stripeterminal.internal.common.transaction.TransactionStateMachine;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BbposBluetoothAdapterLegacy_Factory implements Factory<BbposBluetoothAdapterLegacy> {
  /**
   * This is the first of twenty-eight dependencies. Field order here matches the argument order in
   * get(), create() and newInstance, which keeps the four lists easy to compare when one changes.
   */
  private final Provider<UpdateClient> updateClientProvider;

  /**
   * Second argument; it feeds the adapter's SessionTokenRepository parameter.
   */
  private final Provider<SessionTokenRepository> sessionTokenRepositoryProvider;

  /**
   * RxJava 3 Scheduler, the third argument. It sits next to a kotlinx CoroutineDispatcher in
   * fourth position, so the adapter receives both kinds of execution context.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Fifth through seventh arguments: connection manager, transaction manager and update manager,
   * in that order.
   */
  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<TransactionManager> transactionManagerProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  /**
   * The five reactive listener providers starting here fill arguments eight through twelve:
   * configuration, EMV transaction, magstripe transaction, reader status and reader update.
   */
  private final Provider<ReactiveConfigurationListener> configListenerProvider;

  private final Provider<ReactiveEmvTransactionListener> emvTransactionListenerProvider;

  private final Provider<ReactiveMagstripeTransactionListener> magstripeTransactionListenerProvider;

  private final Provider<ReactiveReaderStatusListener> readerStatusListenerProvider;

  private final Provider<ReactiveReaderUpdateListener> updateListenerProvider;

  /**
   * Thirteenth argument, the UpdateInstaller.
   */
  private final Provider<UpdateInstaller> updateInstallerProvider;

  /**
   * Holds a TerminalStatusManager. It reaches the constructor as the statusManager parameter,
   * fourteenth.
   */
  private final Provider<TerminalStatusManager> statusManagerProvider;

  /**
   * Fifteenth and sixteenth arguments: transaction state machine, then settings repository.
   */
  private final Provider<TransactionStateMachine> transactionStateMachineProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Holds a BluetoothBondStateReceiverManager. It feeds the bluetoothBondStateReceiverManager
   * parameter, seventeenth.
   */
  private final Provider<BluetoothBondStateReceiverManager> bluetoothBondStateReceiverProvider;

  /**
   * Arguments eighteen through twenty-one: feature flags, reader update controller, reader info
   * controller and application information.
   */
  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<ReaderUpdateController> readerUpdateControllerProvider;

  private final Provider<ReaderInfoController> readerInfoControllerProvider;

  private final Provider<ApplicationInformation> applicationInformationProvider;

  /**
   * Holds a DeviceControllerWrapper. It feeds the deviceController parameter, twenty-second.
   */
  private final Provider<DeviceControllerWrapper> deviceControllerProvider;

  /**
   * Twenty-third argument, the ProxyResourceRepository.
   */
  private final Provider<ProxyResourceRepository> resourceRepositoryProvider;

  /**
   * Android BluetoothAdapter, the twenty-fourth argument. The factory never uses it itself and
   * forwards whatever the provider returns without any check.
   */
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  /**
   * Health logger typed for the connectivity domain with Bluetooth scope. The fully qualified
   * Builder names are the nested builders of the imported ConnectivityDomain and BluetoothScope.
   * This generic type must match the constructor, create() and newInstance parameters exactly.
   */
  private final Provider<HealthLogger<ConnectivityDomain, com.stripe.proto.terminal.clientlogger.pub.message.health.domains.connectivity.ConnectivityDomain.Builder, BluetoothScope, com.stripe.proto.terminal.clientlogger.pub.message.health.domains.connectivity.BluetoothScope.Builder>> connectivityHealthLoggerProvider;

  /**
   * Holds a BbposTransactionListener and feeds the deviceListener parameter, twenty-sixth. The
   * DeviceListenerRegistry provider follows it as twenty-seventh.
   */
  private final Provider<BbposTransactionListener> deviceListenerProvider;

  private final Provider<DeviceListenerRegistry> deviceListenerRegistryProvider;

  /**
   * The last field and the twenty-eighth and final argument.
   */
  private final Provider<BluetoothDeviceNameRepository> bluetoothDeviceNameRepositoryProvider;

  /**
   * Takes the providers positionally. Provider's type parameter is invariant and every dependency
   * type here differs, so passing them out of order is a compile error rather than a silent swap.
   * No argument is null-checked, so a missing provider surfaces only when get() dereferences it.
   */
  public BbposBluetoothAdapterLegacy_Factory(Provider<UpdateClient> updateClientProvider,
      Provider<SessionTokenRepository> sessionTokenRepositoryProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<TransactionManager> transactionManagerProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<ReactiveConfigurationListener> configListenerProvider,
      Provider<ReactiveEmvTransactionListener> emvTransactionListenerProvider,
      Provider<ReactiveMagstripeTransactionListener> magstripeTransactionListenerProvider,
      Provider<ReactiveReaderStatusListener> readerStatusListenerProvider,
      Provider<ReactiveReaderUpdateListener> updateListenerProvider,
      Provider<UpdateInstaller> updateInstallerProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<TransactionStateMachine> transactionStateMachineProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<BluetoothBondStateReceiverManager> bluetoothBondStateReceiverProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<ReaderUpdateController> readerUpdateControllerProvider,
      Provider<ReaderInfoController> readerInfoControllerProvider,
      Provider<ApplicationInformation> applicationInformationProvider,
      Provider<DeviceControllerWrapper> deviceControllerProvider,
      Provider<ProxyResourceRepository> resourceRepositoryProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<HealthLogger<ConnectivityDomain, com.stripe.proto.terminal.clientlogger.pub.message.health.domains.connectivity.ConnectivityDomain.Builder, BluetoothScope, com.stripe.proto.terminal.clientlogger.pub.message.health.domains.connectivity.BluetoothScope.Builder>> connectivityHealthLoggerProvider,
      Provider<BbposTransactionListener> deviceListenerProvider,
      Provider<DeviceListenerRegistry> deviceListenerRegistryProvider,
      Provider<BluetoothDeviceNameRepository> bluetoothDeviceNameRepositoryProvider) {
    // Only assignments happen here. Constructing the factory triggers no dependency creation and
    // cannot fail because of a provider.
    this.updateClientProvider = updateClientProvider;
    this.sessionTokenRepositoryProvider = sessionTokenRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.configListenerProvider = configListenerProvider;
    this.emvTransactionListenerProvider = emvTransactionListenerProvider;
    this.magstripeTransactionListenerProvider = magstripeTransactionListenerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.updateListenerProvider = updateListenerProvider;
    this.updateInstallerProvider = updateInstallerProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.transactionStateMachineProvider = transactionStateMachineProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.bluetoothBondStateReceiverProvider = bluetoothBondStateReceiverProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.readerUpdateControllerProvider = readerUpdateControllerProvider;
    this.readerInfoControllerProvider = readerInfoControllerProvider;
    this.applicationInformationProvider = applicationInformationProvider;
    this.deviceControllerProvider = deviceControllerProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.connectivityHealthLoggerProvider = connectivityHealthLoggerProvider;
    this.deviceListenerProvider = deviceListenerProvider;
    this.deviceListenerRegistryProvider = deviceListenerRegistryProvider;
    this.bluetoothDeviceNameRepositoryProvider = bluetoothDeviceNameRepositoryProvider;
  }

  /**
   * Each call builds a new adapter and asks every provider again. Whether two adapters share a
   * connection manager, listener or logger depends on each provider's scoping, not on this
   * factory.
   */
  @Override
  public BbposBluetoothAdapterLegacy get() {
    // Java evaluates these twenty-eight get() calls left to right. If the ninth provider throws,
    // providers ten through twenty-eight are never called and no adapter is built, while the first
    // eight may already have created their values.
    return newInstance(updateClientProvider.get(), sessionTokenRepositoryProvider.get(), schedulerProvider.get(), dispatcherProvider.get(), connectionManagerProvider.get(), transactionManagerProvider.get(), updateManagerProvider.get(), configListenerProvider.get(), emvTransactionListenerProvider.get(), magstripeTransactionListenerProvider.get(), readerStatusListenerProvider.get(), updateListenerProvider.get(), updateInstallerProvider.get(), statusManagerProvider.get(), transactionStateMachineProvider.get(), settingsRepositoryProvider.get(), bluetoothBondStateReceiverProvider.get(), featureFlagsRepositoryProvider.get(), readerUpdateControllerProvider.get(), readerInfoControllerProvider.get(), applicationInformationProvider.get(), deviceControllerProvider.get(), resourceRepositoryProvider.get(), bluetoothAdapterProvider.get(), connectivityHealthLoggerProvider.get(), deviceListenerProvider.get(), deviceListenerRegistryProvider.get(), bluetoothDeviceNameRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, with identical parameters and order. It adds no checks
   * or caching, so two calls give two independent factories over the same providers.
   */
  public static BbposBluetoothAdapterLegacy_Factory create(
      Provider<UpdateClient> updateClientProvider,
      Provider<SessionTokenRepository> sessionTokenRepositoryProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<TransactionManager> transactionManagerProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<ReactiveConfigurationListener> configListenerProvider,
      Provider<ReactiveEmvTransactionListener> emvTransactionListenerProvider,
      Provider<ReactiveMagstripeTransactionListener> magstripeTransactionListenerProvider,
      Provider<ReactiveReaderStatusListener> readerStatusListenerProvider,
      Provider<ReactiveReaderUpdateListener> updateListenerProvider,
      Provider<UpdateInstaller> updateInstallerProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<TransactionStateMachine> transactionStateMachineProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<BluetoothBondStateReceiverManager> bluetoothBondStateReceiverProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<ReaderUpdateController> readerUpdateControllerProvider,
      Provider<ReaderInfoController> readerInfoControllerProvider,
      Provider<ApplicationInformation> applicationInformationProvider,
      Provider<DeviceControllerWrapper> deviceControllerProvider,
      Provider<ProxyResourceRepository> resourceRepositoryProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<HealthLogger<ConnectivityDomain, com.stripe.proto.terminal.clientlogger.pub.message.health.domains.connectivity.ConnectivityDomain.Builder, BluetoothScope, com.stripe.proto.terminal.clientlogger.pub.message.health.domains.connectivity.BluetoothScope.Builder>> connectivityHealthLoggerProvider,
      Provider<BbposTransactionListener> deviceListenerProvider,
      Provider<DeviceListenerRegistry> deviceListenerRegistryProvider,
      Provider<BluetoothDeviceNameRepository> bluetoothDeviceNameRepositoryProvider) {
    return new BbposBluetoothAdapterLegacy_Factory(updateClientProvider, sessionTokenRepositoryProvider, schedulerProvider, dispatcherProvider, connectionManagerProvider, transactionManagerProvider, updateManagerProvider, configListenerProvider, emvTransactionListenerProvider, magstripeTransactionListenerProvider, readerStatusListenerProvider, updateListenerProvider, updateInstallerProvider, statusManagerProvider, transactionStateMachineProvider, settingsRepositoryProvider, bluetoothBondStateReceiverProvider, featureFlagsRepositoryProvider, readerUpdateControllerProvider, readerInfoControllerProvider, applicationInformationProvider, deviceControllerProvider, resourceRepositoryProvider, bluetoothAdapterProvider, connectivityHealthLoggerProvider, deviceListenerProvider, deviceListenerRegistryProvider, bluetoothDeviceNameRepositoryProvider);
  }

  /**
   * Skips the providers entirely and forwards ready objects to the adapter constructor in the
   * order get() supplies them. Any null passed in reaches the constructor unchanged.
   */
  public static BbposBluetoothAdapterLegacy newInstance(UpdateClient updateClient,
      SessionTokenRepository sessionTokenRepository, Scheduler scheduler,
      CoroutineDispatcher dispatcher, ConnectionManager connectionManager,
      TransactionManager transactionManager, UpdateManager updateManager,
      ReactiveConfigurationListener configListener,
      ReactiveEmvTransactionListener emvTransactionListener,
      ReactiveMagstripeTransactionListener magstripeTransactionListener,
      ReactiveReaderStatusListener readerStatusListener,
      ReactiveReaderUpdateListener updateListener, UpdateInstaller updateInstaller,
      TerminalStatusManager statusManager, TransactionStateMachine transactionStateMachine,
      SettingsRepository settingsRepository,
      BluetoothBondStateReceiverManager bluetoothBondStateReceiverManager,
      FeatureFlagsRepository featureFlagsRepository, ReaderUpdateController readerUpdateController,
      ReaderInfoController readerInfoController, ApplicationInformation applicationInformation,
      DeviceControllerWrapper deviceController, ProxyResourceRepository resourceRepository,
      BluetoothAdapter bluetoothAdapter,
      HealthLogger<ConnectivityDomain, com.stripe.proto.terminal.clientlogger.pub.message.health.domains.connectivity.ConnectivityDomain.Builder, BluetoothScope, com.stripe.proto.terminal.clientlogger.pub.message.health.domains.connectivity.BluetoothScope.Builder> connectivityHealthLogger,
      BbposTransactionListener deviceListener, DeviceListenerRegistry deviceListenerRegistry,
      BluetoothDeviceNameRepository bluetoothDeviceNameRepository) {
    // This is the single place the adapter is constructed in this factory. A change to the
    // adapter's constructor signature must be mirrored here, in get(), in create(), in the
    // constructor and in the field list.
    return new BbposBluetoothAdapterLegacy(updateClient, sessionTokenRepository, scheduler, dispatcher, connectionManager, transactionManager, updateManager, configListener, emvTransactionListener, magstripeTransactionListener, readerStatusListener, updateListener, updateInstaller, statusManager, transactionStateMachine, settingsRepository, bluetoothBondStateReceiverManager, featureFlagsRepository, readerUpdateController, readerInfoController, applicationInformation, deviceController, resourceRepository, bluetoothAdapter, connectivityHealthLogger, deviceListener, deviceListenerRegistry, bluetoothDeviceNameRepository);
  }
}
