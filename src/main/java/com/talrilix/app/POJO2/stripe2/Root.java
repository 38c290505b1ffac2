package com.talrilix.app.POJO2.stripe2;

/**
 * Reply of a card payment start (PostStripe and PostStripeRental): the order and its keys under
 * result.
 */
public class Root {
    public Result result;
}
