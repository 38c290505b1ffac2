/*
 * Builds the BbposTransactionListener for the Dagger graph by passing eight dependencies to
 * BbposTransactionModule.INSTANCE.provideBbposTransactionListener$bbpos_hardware_release. The
 * reader controller arrives as a Lazy and the connected reader as its raw Provider, while the
 * other six are resolved inside get() before the module runs. Each result goes through
 * Preconditions.checkNotNullFromProvides in the static provide method, which get() calls.
 */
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
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposTransactionModule_ProvideBbposTransactionListener$bbpos_hardware_releaseFactory implements Factory<BbposTransactionListener> {
    private final Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider;
    private final Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider;
    private final Provider<ConfigurationListener> configurationListenerProvider;
    /**
     * Forwarded as the Provider itself, so each lookup by the module goes back to the provider
     * instead of using one value captured when the listener was built.
     */
    private final Provider<Reader> connectedReaderProvider;
    private final Provider<CombinedKernelInterface> kernelInterfaceProvider;
    private final Provider<MagstripeTransactionListener> magstripeListenerProvider;
    /**
     * Resolved only through the Lazy made in get(), so building a transaction listener does not by
     * itself create a BbposReaderController.
     */
    private final Provider<BbposReaderController> readerControllerProvider;
    private final Provider<ReaderStatusListener> readerStatusListenerProvider;

    /**
     * The parameters come in a different order from the field declarations. create(), get() and
     * the static provide method all use this constructor order, with the reader controller first.
     */
    public BbposTransactionModule_ProvideBbposTransactionListener$bbpos_hardware_releaseFactory(Provider<BbposReaderController> readerControllerProvider, Provider<MagstripeTransactionListener> magstripeListenerProvider, Provider<CombinedKernelInterface> kernelInterfaceProvider, Provider<ConfigurationListener> configurationListenerProvider, Provider<ReaderStatusListener> readerStatusListenerProvider, Provider<Reader> connectedReaderProvider, Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider, Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider) {
        this.readerControllerProvider = readerControllerProvider;
        this.magstripeListenerProvider = magstripeListenerProvider;
        this.kernelInterfaceProvider = kernelInterfaceProvider;
        this.configurationListenerProvider = configurationListenerProvider;
        this.readerStatusListenerProvider = readerStatusListenerProvider;
        this.connectedReaderProvider = connectedReaderProvider;
        this.bbposReaderInfoFactoryProvider = bbposReaderInfoFactoryProvider;
        this.discoveryFilterProvider = discoveryFilterProvider;
    }

    @Override
    public BbposTransactionListener get() {
        // A new DoubleCheck.lazy is made on each call, so the controller is created on the first
        // Lazy.get() and that Lazy returns the same instance afterward. The magstripe listener,
        // kernel interface, configuration listener, status listener, reader info factory and
        // discovery filter are fetched now, in that order, so an exception from any of them ends
        // get() before the module is called.
        return provideBbposTransactionListener$bbpos_hardware_release(DoubleCheck.lazy(this.readerControllerProvider), this.magstripeListenerProvider.get(), this.kernelInterfaceProvider.get(), this.configurationListenerProvider.get(), this.readerStatusListenerProvider.get(), this.connectedReaderProvider, this.bbposReaderInfoFactoryProvider.get(), this.discoveryFilterProvider.get());
    }

    /**
     * Static entry point that takes the eight providers in constructor order.
     */
    public static BbposTransactionModule_ProvideBbposTransactionListener$bbpos_hardware_releaseFactory create(Provider<BbposReaderController> readerControllerProvider, Provider<MagstripeTransactionListener> magstripeListenerProvider, Provider<CombinedKernelInterface> kernelInterfaceProvider, Provider<ConfigurationListener> configurationListenerProvider, Provider<ReaderStatusListener> readerStatusListenerProvider, Provider<Reader> connectedReaderProvider, Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider, Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider) {
        return new BbposTransactionModule_ProvideBbposTransactionListener$bbpos_hardware_releaseFactory(readerControllerProvider, magstripeListenerProvider, kernelInterfaceProvider, configurationListenerProvider, readerStatusListenerProvider, connectedReaderProvider, bbposReaderInfoFactoryProvider, discoveryFilterProvider);
    }

    public static BbposTransactionListener provideBbposTransactionListener$bbpos_hardware_release(Lazy<BbposReaderController> readerController, MagstripeTransactionListener magstripeTransactionListener, CombinedKernelInterface combinedKernelInterface, ConfigurationListener configurationListener, ReaderStatusListener readerStatusListener, Provider<Reader> connectedReaderProvider, BbposReaderInfoFactory bbposReaderInfoFactory, BbposBluetoothDiscoveryFilter bbposBluetoothDiscoveryFilter) {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException, so
        // get() never returns null.
        return Preconditions.checkNotNullFromProvides(BbposTransactionModule.INSTANCE.provideBbposTransactionListener$bbpos_hardware_release(readerController, magstripeTransactionListener, combinedKernelInterface, configurationListener, readerStatusListener, connectedReaderProvider, bbposReaderInfoFactory, bbposBluetoothDiscoveryFilter));
    }
}
