// Stand-in for the unserved Stripe Terminal SDK module BbposTransactionModule: its one instance
// builds the BbposTransactionListener from its arguments and hands the Lazy and Provider ones on
// unresolved.
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.BbposReaderController;
import com.stripe.core.bbpos.hardware.BbposReaderInfoFactory;
import com.stripe.core.bbpos.hardware.BbposTransactionListener;
import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.emv.CombinedKernelInterface;
import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.magstripe.MagstripeTransactionListener;
import com.stripe.core.hardware.status.ReaderStatusListener;

import dagger.Lazy;

import javax.inject.Provider;

public final class BbposTransactionModule {
    public static final BbposTransactionModule INSTANCE = new BbposTransactionModule();

    private BbposTransactionModule() {
    }

    public BbposTransactionListener provideBbposTransactionListener$bbpos_hardware_release(Lazy<BbposReaderController> readerController, MagstripeTransactionListener magstripeTransactionListener, CombinedKernelInterface combinedKernelInterface, ConfigurationListener configurationListener, ReaderStatusListener readerStatusListener, Provider<Reader> connectedReaderProvider, BbposReaderInfoFactory bbposReaderInfoFactory, BbposBluetoothDiscoveryFilter bbposBluetoothDiscoveryFilter) {
        return new BbposTransactionListener(readerController, magstripeTransactionListener, combinedKernelInterface, configurationListener, readerStatusListener, connectedReaderProvider, bbposReaderInfoFactory, bbposBluetoothDiscoveryFilter);
    }
}
