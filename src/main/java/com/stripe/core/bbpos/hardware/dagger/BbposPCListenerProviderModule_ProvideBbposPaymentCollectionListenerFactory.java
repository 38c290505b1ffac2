/*
 * Builds the BbposPaymentCollectionListener for the Dagger graph by gathering nine dependencies
 * and passing them to BbposPCListenerProviderModule.INSTANCE. They reach the module in three
 * forms: the two event receivers as Lazy wrappers, the connected reader as its raw Provider, and
 * the other six as instances resolved during get(). The static
 * provideBbposPaymentCollectionListener is the single path to the module and rejects a null
 * result.
 */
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
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposPCListenerProviderModule_ProvideBbposPaymentCollectionListenerFactory implements Factory<BbposPaymentCollectionListener> {
    private final Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider;
    private final Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider;
    private final Provider<CardRemovalChecker> cardRemovalCheckerProvider;
    private final Provider<ConfigurationListener> configurationListenerProvider;
    /**
     * Kept as a Provider and passed on without calling get(), so the module can fetch the reader
     * whenever it needs one instead of receiving a single value at build time.
     */
    private final Provider<Reader> connectedReaderProvider;
    private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;
    private final Provider<ManualEntryEventReceiver> manualEntryEventReceiverProvider;
    private final Provider<PaymentEventReceiver> paymentEventReceiverProvider;
    private final Provider<ReaderStatusListener> readerStatusListenerProvider;

    /**
     * The parameter order differs from the field declaration order. create() and the static
     * provide method follow this constructor order, and get() forwards its arguments in that order
     * too.
     */
    public BbposPCListenerProviderModule_ProvideBbposPaymentCollectionListenerFactory(Provider<PaymentEventReceiver> paymentEventReceiverProvider, Provider<ManualEntryEventReceiver> manualEntryEventReceiverProvider, Provider<ConfigurationListener> configurationListenerProvider, Provider<ReaderStatusListener> readerStatusListenerProvider, Provider<HealthLoggerBuilder> healthLoggerBuilderProvider, Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider, Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider, Provider<CardRemovalChecker> cardRemovalCheckerProvider, Provider<Reader> connectedReaderProvider) {
        this.paymentEventReceiverProvider = paymentEventReceiverProvider;
        this.manualEntryEventReceiverProvider = manualEntryEventReceiverProvider;
        this.configurationListenerProvider = configurationListenerProvider;
        this.readerStatusListenerProvider = readerStatusListenerProvider;
        this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
        this.bbposReaderInfoFactoryProvider = bbposReaderInfoFactoryProvider;
        this.discoveryFilterProvider = discoveryFilterProvider;
        this.cardRemovalCheckerProvider = cardRemovalCheckerProvider;
        this.connectedReaderProvider = connectedReaderProvider;
    }

    @Override
    public BbposPaymentCollectionListener get() {
        // DoubleCheck.lazy wraps each receiver provider in a new Lazy on every get() call, so a
        // receiver is created only when the module first calls Lazy.get(), and that Lazy returns
        // the same instance afterward. The other six providers are called immediately, left to
        // right, before the module runs, so an exception from any of them ends get() before a
        // listener exists.
        return provideBbposPaymentCollectionListener(DoubleCheck.lazy(this.paymentEventReceiverProvider), DoubleCheck.lazy(this.manualEntryEventReceiverProvider), this.configurationListenerProvider.get(), this.readerStatusListenerProvider.get(), this.healthLoggerBuilderProvider.get(), this.bbposReaderInfoFactoryProvider.get(), this.discoveryFilterProvider.get(), this.cardRemovalCheckerProvider.get(), this.connectedReaderProvider);
    }

    /**
     * Static entry point that takes the nine providers in constructor order and only wraps them in
     * a new factory.
     */
    public static BbposPCListenerProviderModule_ProvideBbposPaymentCollectionListenerFactory create(Provider<PaymentEventReceiver> paymentEventReceiverProvider, Provider<ManualEntryEventReceiver> manualEntryEventReceiverProvider, Provider<ConfigurationListener> configurationListenerProvider, Provider<ReaderStatusListener> readerStatusListenerProvider, Provider<HealthLoggerBuilder> healthLoggerBuilderProvider, Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider, Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider, Provider<CardRemovalChecker> cardRemovalCheckerProvider, Provider<Reader> connectedReaderProvider) {
        return new BbposPCListenerProviderModule_ProvideBbposPaymentCollectionListenerFactory(paymentEventReceiverProvider, manualEntryEventReceiverProvider, configurationListenerProvider, readerStatusListenerProvider, healthLoggerBuilderProvider, bbposReaderInfoFactoryProvider, discoveryFilterProvider, cardRemovalCheckerProvider, connectedReaderProvider);
    }

    public static BbposPaymentCollectionListener provideBbposPaymentCollectionListener(Lazy<PaymentEventReceiver> paymentEventReceiver, Lazy<ManualEntryEventReceiver> manualEntryEventReceiver, ConfigurationListener configurationListener, ReaderStatusListener readerStatusListener, HealthLoggerBuilder healthLoggerBuilder, BbposReaderInfoFactory bbposReaderInfoFactory, BbposBluetoothDiscoveryFilter bbposBluetoothDiscoveryFilter, CardRemovalChecker cardRemovalChecker, Provider<Reader> connectedReaderProvider) {
        // Passes the Lazy and Provider arguments through untouched. If the module returns null,
        // checkNotNullFromProvides throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(BbposPCListenerProviderModule.INSTANCE.provideBbposPaymentCollectionListener(paymentEventReceiver, manualEntryEventReceiver, configurationListener, readerStatusListener, healthLoggerBuilder, bbposReaderInfoFactory, bbposBluetoothDiscoveryFilter, cardRemovalChecker, connectedReaderProvider));
    }
}
