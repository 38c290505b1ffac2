// Stand-in for the unserved Stripe Terminal SDK class BbposBluetoothAdapterLegacy: it keeps what it
// is built from, in its constructor's order.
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

import io.reactivex.rxjava3.core.Scheduler;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Accepts twenty-eight collaborators, including the Android BluetoothAdapter, the RxJava Scheduler
 * and the coroutine dispatcher, and assigns each to a private final field in the same order as the
 * constructor parameters. No methods are declared, so nothing here connects to a reader, registers
 * listeners, schedules work or touches Bluetooth. Constructing one therefore has no side effects
 * beyond keeping these references.
 */
public class BbposBluetoothAdapterLegacy {
  private final UpdateClient updateClient;
  private final SessionTokenRepository sessionTokenRepository;
  private final Scheduler scheduler;
  private final CoroutineDispatcher dispatcher;
  private final ConnectionManager connectionManager;
  private final TransactionManager transactionManager;
  private final UpdateManager updateManager;
  private final ReactiveConfigurationListener configListener;
  private final ReactiveEmvTransactionListener emvTransactionListener;
  private final ReactiveMagstripeTransactionListener magstripeTransactionListener;
  private final ReactiveReaderStatusListener readerStatusListener;
  private final ReactiveReaderUpdateListener updateListener;
  private final UpdateInstaller updateInstaller;
  private final TerminalStatusManager statusManager;
  private final TransactionStateMachine transactionStateMachine;
  private final SettingsRepository settingsRepository;
  private final BluetoothBondStateReceiverManager bluetoothBondStateReceiverManager;
  private final FeatureFlagsRepository featureFlagsRepository;
  private final ReaderUpdateController readerUpdateController;
  private final ReaderInfoController readerInfoController;
  private final ApplicationInformation applicationInformation;
  private final DeviceControllerWrapper deviceController;
  private final ProxyResourceRepository resourceRepository;
  private final BluetoothAdapter bluetoothAdapter;
  private final HealthLogger<ConnectivityDomain, ConnectivityDomain.Builder, BluetoothScope, BluetoothScope.Builder> connectivityHealthLogger;
  private final BbposTransactionListener deviceListener;
  private final DeviceListenerRegistry deviceListenerRegistry;
  private final BluetoothDeviceNameRepository bluetoothDeviceNameRepository;

  public BbposBluetoothAdapterLegacy(UpdateClient updateClient,
      SessionTokenRepository sessionTokenRepository,
      Scheduler scheduler,
      CoroutineDispatcher dispatcher,
      ConnectionManager connectionManager,
      TransactionManager transactionManager,
      UpdateManager updateManager,
      ReactiveConfigurationListener configListener,
      ReactiveEmvTransactionListener emvTransactionListener,
      ReactiveMagstripeTransactionListener magstripeTransactionListener,
      ReactiveReaderStatusListener readerStatusListener,
      ReactiveReaderUpdateListener updateListener,
      UpdateInstaller updateInstaller,
      TerminalStatusManager statusManager,
      TransactionStateMachine transactionStateMachine,
      SettingsRepository settingsRepository,
      BluetoothBondStateReceiverManager bluetoothBondStateReceiverManager,
      FeatureFlagsRepository featureFlagsRepository,
      ReaderUpdateController readerUpdateController,
      ReaderInfoController readerInfoController,
      ApplicationInformation applicationInformation,
      DeviceControllerWrapper deviceController,
      ProxyResourceRepository resourceRepository,
      BluetoothAdapter bluetoothAdapter,
      HealthLogger<ConnectivityDomain, ConnectivityDomain.Builder, BluetoothScope, BluetoothScope.Builder> connectivityHealthLogger,
      BbposTransactionListener deviceListener,
      DeviceListenerRegistry deviceListenerRegistry,
      BluetoothDeviceNameRepository bluetoothDeviceNameRepository) {
    this.updateClient = updateClient;
    this.sessionTokenRepository = sessionTokenRepository;
    this.scheduler = scheduler;
    this.dispatcher = dispatcher;
    this.connectionManager = connectionManager;
    this.transactionManager = transactionManager;
    this.updateManager = updateManager;
    this.configListener = configListener;
    this.emvTransactionListener = emvTransactionListener;
    this.magstripeTransactionListener = magstripeTransactionListener;
    this.readerStatusListener = readerStatusListener;
    this.updateListener = updateListener;
    this.updateInstaller = updateInstaller;
    this.statusManager = statusManager;
    this.transactionStateMachine = transactionStateMachine;
    this.settingsRepository = settingsRepository;
    this.bluetoothBondStateReceiverManager = bluetoothBondStateReceiverManager;
    this.featureFlagsRepository = featureFlagsRepository;
    this.readerUpdateController = readerUpdateController;
    this.readerInfoController = readerInfoController;
    this.applicationInformation = applicationInformation;
    this.deviceController = deviceController;
    this.resourceRepository = resourceRepository;
    this.bluetoothAdapter = bluetoothAdapter;
    this.connectivityHealthLogger = connectivityHealthLogger;
    this.deviceListener = deviceListener;
    this.deviceListenerRegistry = deviceListenerRegistry;
    this.bluetoothDeviceNameRepository = bluetoothDeviceNameRepository;
  }
}
