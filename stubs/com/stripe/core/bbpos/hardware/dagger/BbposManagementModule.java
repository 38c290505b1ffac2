// Stand-in for the unserved Stripe Terminal SDK module BbposManagementModule: its one instance
// builds the DeviceListenerWrapper from its arguments and hands the Lazy and Provider ones on
// unresolved.
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.BbposReaderInfoFactory;
import com.stripe.core.bbpos.hardware.api.DeviceListenerWrapper;
import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter;
import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.management.SignedDataListener;
import com.stripe.core.hardware.status.ReaderStatusListener;

public final class BbposManagementModule {
    public static final BbposManagementModule INSTANCE = new BbposManagementModule();

    private BbposManagementModule() {
    }

    public DeviceListenerWrapper provideManagementListener(ReaderStatusListener readerStatusListener, ConfigurationListener configurationListener, SignedDataListener signedDataListener, BbposReaderInfoFactory bbposReaderInfoFactory, BbposBluetoothDiscoveryFilter bbposBluetoothDiscoveryFilter) {
        return new DeviceListenerWrapper(readerStatusListener, configurationListener, signedDataListener, bbposReaderInfoFactory, bbposBluetoothDiscoveryFilter);
    }
}
