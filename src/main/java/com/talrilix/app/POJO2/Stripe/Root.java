package com.talrilix.app.POJO2.Stripe;

/**
 * Reply of PostStripeData: the checkout session under result.
 */
public class Root {
    public Result result;
}
