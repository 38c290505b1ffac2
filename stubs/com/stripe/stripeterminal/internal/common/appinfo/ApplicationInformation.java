// Stand-in for the unserved Stripe Terminal SDK type ApplicationInformation: the factories only
// name it and pass it along.
package com.stripe.stripeterminal.internal.common.appinfo;

public interface ApplicationInformation {
}
