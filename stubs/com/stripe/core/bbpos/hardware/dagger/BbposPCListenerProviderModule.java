// Stand-in for the unserved Stripe Terminal SDK module BbposPCListenerProviderModule: its one
// instance builds the BbposPaymentCollectionListener from its arguments and hands the Lazy and
// Provider ones on unresolved.
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.BbposPaymentCollectionListener;
import com.stripe.core.bbpos.hardware.BbposReaderInfoFactory;
import com.stripe.core.bbpos.hardware.CardRemovalChecker;
import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.paymentcollection.ManualEntryEventReceiver;
import com.stripe.core.hardware.paymentcollection.PaymentEventReceiver;
import com.stripe.core.hardware.status.ReaderStatusListener;
import com.stripe.core.logging.HealthLoggerBuilder;

import dagger.Lazy;

import javax.inject.Provider;

public final class BbposPCListenerProviderModule {
    public static final BbposPCListenerProviderModule INSTANCE = new BbposPCListenerProviderModule();

    private BbposPCListenerProviderModule() {
    }

    public BbposPaymentCollectionListener provideBbposPaymentCollectionListener(Lazy<PaymentEventReceiver> paymentEventReceiver, Lazy<ManualEntryEventReceiver> manualEntryEventReceiver, ConfigurationListener configurationListener, ReaderStatusListener readerStatusListener, HealthLoggerBuilder healthLoggerBuilder, BbposReaderInfoFactory bbposReaderInfoFactory, BbposBluetoothDiscoveryFilter bbposBluetoothDiscoveryFilter, CardRemovalChecker cardRemovalChecker, Provider<Reader> connectedReaderProvider) {
        return new BbposPaymentCollectionListener(paymentEventReceiver, manualEntryEventReceiver, configurationListener, readerStatusListener, healthLoggerBuilder, bbposReaderInfoFactory, bbposBluetoothDiscoveryFilter, cardRemovalChecker, connectedReaderProvider);
    }
}
