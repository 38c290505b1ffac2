// Stand-in for the unserved Stripe Terminal SDK type UpdateInstaller: the factories only name it
// and pass it along.
package com.stripe.core.readerupdate;

public interface UpdateInstaller {
}
