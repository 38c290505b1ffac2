/*
 * Builds the DeviceListenerWrapper for the Dagger graph by resolving five dependencies and handing
 * them to BbposManagementModule.INSTANCE.provideManagementListener. Both get() and the static
 * provideManagementListener end in that module call, and Preconditions.checkNotNullFromProvides
 * checks the result. The factory holds only providers, so each get() resolves all five again and
 * asks the module anew.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.BbposReaderInfoFactory;
import com.stripe.core.bbpos.hardware.api.DeviceListenerWrapper;
import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter;
import com.stripe.core.hardware.emv.ConfigurationListener;
import com.stripe.core.hardware.management.SignedDataListener;
import com.stripe.core.hardware.status.ReaderStatusListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposManagementModule_ProvideManagementListenerFactory implements Factory<DeviceListenerWrapper> {
    /**
     * These providers are held unresolved, and each one is called only inside get(), never at
     * construction.
     */
    private final Provider<ReaderStatusListener> readerStatusListenerProvider;
    private final Provider<ConfigurationListener> configurationListenerProvider;
    private final Provider<SignedDataListener> signedDataListenerProvider;
    private final Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider;
    private final Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider;

    /**
     * Stores the providers without calling any of them, so building this factory never triggers
     * creation of its dependencies.
     */
    public BbposManagementModule_ProvideManagementListenerFactory(Provider<ReaderStatusListener> readerStatusListenerProvider, Provider<ConfigurationListener> configurationListenerProvider, Provider<SignedDataListener> signedDataListenerProvider, Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider, Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider) {
        this.readerStatusListenerProvider = readerStatusListenerProvider;
        this.configurationListenerProvider = configurationListenerProvider;
        this.signedDataListenerProvider = signedDataListenerProvider;
        this.bbposReaderInfoFactoryProvider = bbposReaderInfoFactoryProvider;
        this.discoveryFilterProvider = discoveryFilterProvider;
    }

    @Override
    public DeviceListenerWrapper get() {
        // Each call asks every provider again, in the module method's parameter order: status
        // listener, configuration listener, signed-data listener, reader info factory, then
        // discovery filter.
        return provideManagementListener(this.readerStatusListenerProvider.get(), this.configurationListenerProvider.get(), this.signedDataListenerProvider.get(), this.bbposReaderInfoFactoryProvider.get(), this.discoveryFilterProvider.get());
    }

    /**
     * Static entry point that takes the same five providers in the same order as the constructor
     * and adds no checks of its own.
     */
    public static BbposManagementModule_ProvideManagementListenerFactory create(Provider<ReaderStatusListener> readerStatusListenerProvider, Provider<ConfigurationListener> configurationListenerProvider, Provider<SignedDataListener> signedDataListenerProvider, Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider, Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider) {
        return new BbposManagementModule_ProvideManagementListenerFactory(readerStatusListenerProvider, configurationListenerProvider, signedDataListenerProvider, bbposReaderInfoFactoryProvider, discoveryFilterProvider);
    }

    public static DeviceListenerWrapper provideManagementListener(ReaderStatusListener readerStatusListener, ConfigurationListener configurationListener, SignedDataListener signedDataListener, BbposReaderInfoFactory bbposReaderInfoFactory, BbposBluetoothDiscoveryFilter bbposBluetoothDiscoveryFilter) {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException here,
        // so callers of get() never receive null.
        return Preconditions.checkNotNullFromProvides(BbposManagementModule.INSTANCE.provideManagementListener(readerStatusListener, configurationListener, signedDataListener, bbposReaderInfoFactory, bbposBluetoothDiscoveryFilter));
    }
}
