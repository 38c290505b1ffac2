package com.talrilix.app.POJO2.RefundPolicy;

/**
 * Reply holding the refund policy as text in message.
 */
public class Root {
    public String message;
}
