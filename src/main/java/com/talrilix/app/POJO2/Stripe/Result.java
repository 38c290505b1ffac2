/*
 * Pairs a sessionId with a stripe_publishable_key, both set by the constructor and exposed through
 * public fields and matching accessors. Neither value is checked for null or emptiness. toString
 * lists both values inside quotes.
 */
package com.talrilix.app.POJO2.Stripe;

public class Result {
    public String sessionId;
    public String stripe_publishable_key;

    public Result(String sessionId, String stripe_publishable_key) {
        this.sessionId = sessionId;
        this.stripe_publishable_key = stripe_publishable_key;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getStripe_publishable_key() {
        return stripe_publishable_key;
    }

    public void setStripe_publishable_key(String stripe_publishable_key) {
        this.stripe_publishable_key = stripe_publishable_key;
    }

    @Override
    public String toString() {
        return "Result{" +
                "sessionId='" + sessionId + '\'' +
                ", stripe_publishable_key='" + stripe_publishable_key + '\'' +
                '}';
    }
}
