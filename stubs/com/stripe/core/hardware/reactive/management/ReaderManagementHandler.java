// Stand-in for the unserved Stripe Terminal SDK class ReaderManagementHandler: it keeps what it is
// built from, in its constructor's order.
package com.stripe.core.hardware.reactive.management;

import com.stripe.core.hardware.ReaderManagementController;
import com.stripe.core.logging.HealthLoggerBuilder;

import io.reactivex.rxjava3.core.Scheduler;

public class ReaderManagementHandler {
  private final Scheduler scheduler;
  private final ReactiveReaderManagementListener reactiveReaderManagementListener;
  private final ReaderManagementController readerManagementController;
  private final HealthLoggerBuilder healthLoggerBuilder;

  public ReaderManagementHandler(Scheduler scheduler,
      ReactiveReaderManagementListener reactiveReaderManagementListener,
      ReaderManagementController readerManagementController,
      HealthLoggerBuilder healthLoggerBuilder) {
    this.scheduler = scheduler;
    this.reactiveReaderManagementListener = reactiveReaderManagementListener;
    this.readerManagementController = readerManagementController;
    this.healthLoggerBuilder = healthLoggerBuilder;
  }
}
