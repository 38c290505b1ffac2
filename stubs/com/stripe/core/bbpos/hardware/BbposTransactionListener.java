// Stand-in for the unserved Stripe Terminal SDK class BbposTransactionListener: it keeps what it is
// built from, in its constructor's order.
package com.stripe.core.bbpos.hardware;

import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.emv.CombinedKernelInterface;
import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.magstripe.MagstripeTransactionListener;
import com.stripe.core.hardware.status.ReaderStatusListener;

import dagger.Lazy;

import javax.inject.Provider;

public class BbposTransactionListener {
  private final Lazy<BbposReaderController> readerController;
  private final MagstripeTransactionListener magstripeTransactionListener;
  private final CombinedKernelInterface combinedKernelInterface;
  private final ConfigurationListener configurationListener;
  private final ReaderStatusListener readerStatusListener;
  private final Provider<Reader> connectedReaderProvider;
  private final BbposReaderInfoFactory bbposReaderInfoFactory;
  private final BbposBluetoothDiscoveryFilter bbposBluetoothDiscoveryFilter;

  public BbposTransactionListener(Lazy<BbposReaderController> readerController,
      MagstripeTransactionListener magstripeTransactionListener,
      CombinedKernelInterface combinedKernelInterface,
      ConfigurationListener configurationListener,
      ReaderStatusListener readerStatusListener,
      Provider<Reader> connectedReaderProvider,
      BbposReaderInfoFactory bbposReaderInfoFactory,
      BbposBluetoothDiscoveryFilter bbposBluetoothDiscoveryFilter) {
    this.readerController = readerController;
    this.magstripeTransactionListener = magstripeTransactionListener;
    this.combinedKernelInterface = combinedKernelInterface;
    this.configurationListener = configurationListener;
    this.readerStatusListener = readerStatusListener;
    this.connectedReaderProvider = connectedReaderProvider;
    this.bbposReaderInfoFactory = bbposReaderInfoFactory;
    this.bbposBluetoothDiscoveryFilter = bbposBluetoothDiscoveryFilter;
  }
}
