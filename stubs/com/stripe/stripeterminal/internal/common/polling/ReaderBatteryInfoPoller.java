// Stand-in for the unserved Stripe Terminal SDK type ReaderBatteryInfoPoller: the factories only
// name it and pass it along.
package com.stripe.stripeterminal.internal.common.polling;

public interface ReaderBatteryInfoPoller {
}
