package com.talrilix.app.POJO2.stripe2.onSuccessPayment.status;

/**
 * Reply of the card payment handler.
 */
public class Root {
    public String message;
}
