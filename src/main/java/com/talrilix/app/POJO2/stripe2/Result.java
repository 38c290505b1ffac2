package com.talrilix.app.POJO2.stripe2;

/**
 * A new card payment order: the server's order id and the keys the card screen pays with.
 * toString prints the keys in full, so anything that logs this object logs them too.
 */
public class Result {
    public String srv_order_id;
    public String stripe_publishable_key;
    public String stripe_secret_key;

    @Override
    public String toString() {
        return "Result{" +
                "srv_order_id='" + srv_order_id + '\'' +
                ", stripe_publishable_key='" + stripe_publishable_key + '\'' +
                ", stripe_secret_key='" + stripe_secret_key + '\'' +
                '}';
    }
}
