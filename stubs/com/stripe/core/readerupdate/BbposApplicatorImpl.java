// Stand-in for the unserved Stripe Terminal SDK class BbposApplicatorImpl: it keeps what it is
// built from, in its constructor's order.
package com.stripe.core.readerupdate;

import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.ReaderConnectionController;
import com.stripe.core.hardware.reactive.emv.ConfigurationHandler;
import com.stripe.core.hardware.reactive.status.ReactiveReaderStatusListener;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;
import com.stripe.core.hardware.updates.ReaderUpdateController;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Keeps its nine constructor arguments in private final fields and defines no methods, so a caller
 * can build one but nothing it holds is ever used here.
 */
public class BbposApplicatorImpl {
  private final CoroutineDispatcher io;
  private final Scheduler scheduler;
  private final Provider<Reader> readerProvider;
  private final ReactiveReaderUpdateListener updateListener;
  private final ReactiveReaderStatusListener statusListener;
  private final ConfigurationHandler configurationHandler;
  private final ReaderUpdateController updateController;
  private final ReaderConnectionController readerConnectionController;
  private final DeviceInfoRepository deviceInfoRepository;

  public BbposApplicatorImpl(CoroutineDispatcher io,
      Scheduler scheduler,
      Provider<Reader> readerProvider,
      ReactiveReaderUpdateListener updateListener,
      ReactiveReaderStatusListener statusListener,
      ConfigurationHandler configurationHandler,
      ReaderUpdateController updateController,
      ReaderConnectionController readerConnectionController,
      DeviceInfoRepository deviceInfoRepository) {
    this.io = io;
    this.scheduler = scheduler;
    this.readerProvider = readerProvider;
    this.updateListener = updateListener;
    this.statusListener = statusListener;
    this.configurationHandler = configurationHandler;
    this.updateController = updateController;
    this.readerConnectionController = readerConnectionController;
    this.deviceInfoRepository = deviceInfoRepository;
  }
}
