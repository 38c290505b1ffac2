// Stand-in for the unserved Stripe Terminal SDK type ProxyTerminalListener: the factories only name
// it and pass it along.
package com.stripe.stripeterminal.internal.common.callable;

public interface ProxyTerminalListener {
}
