// Stand-in for the unserved Stripe Terminal SDK type ReactiveReaderManagementListener: the
// factories only name it and pass it along.
package com.stripe.core.hardware.reactive.management;

public interface ReactiveReaderManagementListener {
}
