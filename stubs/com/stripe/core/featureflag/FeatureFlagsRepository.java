// Stand-in for the unserved Stripe Terminal SDK type FeatureFlagsRepository: the factories only
// name it and pass it along.
package com.stripe.core.featureflag;

public interface FeatureFlagsRepository {
}
