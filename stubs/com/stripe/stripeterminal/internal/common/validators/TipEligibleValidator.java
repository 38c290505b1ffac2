// Stand-in for the unserved Stripe Terminal SDK type TipEligibleValidator: the factories only name
// it and pass it along.
package com.stripe.stripeterminal.internal.common.validators;

public interface TipEligibleValidator {
}
