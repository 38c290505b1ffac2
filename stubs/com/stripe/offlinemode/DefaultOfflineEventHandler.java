// Stand-in for the unserved Stripe Terminal SDK class DefaultOfflineEventHandler: it keeps what it
// is built from, in its constructor's order.
package com.stripe.offlinemode;

import com.stripe.core.device.ActiveReaderConfigListener;
import com.stripe.core.time.Clock;
import com.stripe.offlinemode.forwarding.OfflineForwardingManager;
import com.stripe.offlinemode.helpers.OfflineApiLevelChecker;
import com.stripe.offlinemode.helpers.OfflineConfigHelper;
import com.stripe.offlinemode.storage.OfflineRepository;
import com.stripe.stripeterminal.external.models.NetworkStatus;
import com.stripe.stripeterminal.internal.common.api.PosInfoFactory;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;

/**
 * Takes its ten collaborators through the constructor, including the network-status Flow, and
 * stores them in private final fields; no methods are declared, so nothing is collected from the
 * Flow and no dispatcher work is started.
 */
public class DefaultOfflineEventHandler {
  private final Clock clock;
  private final OfflineRepository offlineRepository;
  private final OfflineIdGenerator offlineIdGenerator;
  private final CoroutineDispatcher dispatcher;
  private final ActiveReaderConfigListener activeReaderConfigRepository;
  private final OfflineApiLevelChecker offlineApiLevelChecker;
  private final PosInfoFactory posInfoFactory;
  private final OfflineForwardingManager offlineForwardingManager;
  private final OfflineConfigHelper offlineConfigHelper;
  private final Flow<NetworkStatus> stripeNetworkStatusFlow;

  public DefaultOfflineEventHandler(Clock clock,
      OfflineRepository offlineRepository,
      OfflineIdGenerator offlineIdGenerator,
      CoroutineDispatcher dispatcher,
      ActiveReaderConfigListener activeReaderConfigRepository,
      OfflineApiLevelChecker offlineApiLevelChecker,
      PosInfoFactory posInfoFactory,
      OfflineForwardingManager offlineForwardingManager,
      OfflineConfigHelper offlineConfigHelper,
      Flow<NetworkStatus> stripeNetworkStatusFlow) {
    this.clock = clock;
    this.offlineRepository = offlineRepository;
    this.offlineIdGenerator = offlineIdGenerator;
    this.dispatcher = dispatcher;
    this.activeReaderConfigRepository = activeReaderConfigRepository;
    this.offlineApiLevelChecker = offlineApiLevelChecker;
    this.posInfoFactory = posInfoFactory;
    this.offlineForwardingManager = offlineForwardingManager;
    this.offlineConfigHelper = offlineConfigHelper;
    this.stripeNetworkStatusFlow = stripeNetworkStatusFlow;
  }
}
