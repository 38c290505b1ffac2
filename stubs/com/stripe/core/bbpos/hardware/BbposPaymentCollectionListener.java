// Stand-in for the unserved Stripe Terminal SDK class BbposPaymentCollectionListener: it keeps what
// it is built from, in its constructor's order.
package com.stripe.core.bbpos.hardware;

import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.paymentcollection.ManualEntryEventReceiver;
import com.stripe.core.hardware.paymentcollection.PaymentEventReceiver;
import com.stripe.core.hardware.status.ReaderStatusListener;
import com.stripe.core.logging.HealthLoggerBuilder;

import dagger.Lazy;

import javax.inject.Provider;

public class BbposPaymentCollectionListener {
  private final Lazy<PaymentEventReceiver> paymentEventReceiver;
  private final Lazy<ManualEntryEventReceiver> manualEntryEventReceiver;
  private final ConfigurationListener configurationListener;
  private final ReaderStatusListener readerStatusListener;
  private final HealthLoggerBuilder healthLoggerBuilder;
  private final BbposReaderInfoFactory bbposReaderInfoFactory;
  private final BbposBluetoothDiscoveryFilter bbposBluetoothDiscoveryFilter;
  private final CardRemovalChecker cardRemovalChecker;
  private final Provider<Reader> connectedReaderProvider;

  public BbposPaymentCollectionListener(Lazy<PaymentEventReceiver> paymentEventReceiver,
      Lazy<ManualEntryEventReceiver> manualEntryEventReceiver,
      ConfigurationListener configurationListener,
      ReaderStatusListener readerStatusListener,
      HealthLoggerBuilder healthLoggerBuilder,
      BbposReaderInfoFactory bbposReaderInfoFactory,
      BbposBluetoothDiscoveryFilter bbposBluetoothDiscoveryFilter,
      CardRemovalChecker cardRemovalChecker,
      Provider<Reader> connectedReaderProvider) {
    this.paymentEventReceiver = paymentEventReceiver;
    this.manualEntryEventReceiver = manualEntryEventReceiver;
    this.configurationListener = configurationListener;
    this.readerStatusListener = readerStatusListener;
    this.healthLoggerBuilder = healthLoggerBuilder;
    this.bbposReaderInfoFactory = bbposReaderInfoFactory;
    this.bbposBluetoothDiscoveryFilter = bbposBluetoothDiscoveryFilter;
    this.cardRemovalChecker = cardRemovalChecker;
    this.connectedReaderProvider = connectedReaderProvider;
  }
}
