// Stand-in for the unserved Stripe Terminal SDK type TerminalStatusManager: the factories only name
// it and pass it along.
package com.stripe.stripeterminal.internal.common;

public interface TerminalStatusManager {
}
