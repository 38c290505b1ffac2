// Stand-in for the unserved Stripe Terminal SDK class DeviceListenerWrapper: it keeps what it is
// built from, in its constructor's order.
package com.stripe.core.bbpos.hardware.api;

import com.stripe.core.bbpos.hardware.BbposReaderInfoFactory;
import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter;
import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.management.SignedDataListener;
import com.stripe.core.hardware.status.ReaderStatusListener;

public class DeviceListenerWrapper {
  private final ReaderStatusListener readerStatusListener;
  private final ConfigurationListener configurationListener;
  private final SignedDataListener signedDataListener;
  private final BbposReaderInfoFactory bbposReaderInfoFactory;
  private final BbposBluetoothDiscoveryFilter bbposBluetoothDiscoveryFilter;

  public DeviceListenerWrapper(ReaderStatusListener readerStatusListener,
      ConfigurationListener configurationListener,
      SignedDataListener signedDataListener,
      BbposReaderInfoFactory bbposReaderInfoFactory,
      BbposBluetoothDiscoveryFilter bbposBluetoothDiscoveryFilter) {
    this.readerStatusListener = readerStatusListener;
    this.configurationListener = configurationListener;
    this.signedDataListener = signedDataListener;
    this.bbposReaderInfoFactory = bbposReaderInfoFactory;
    this.bbposBluetoothDiscoveryFilter = bbposBluetoothDiscoveryFilter;
  }
}
