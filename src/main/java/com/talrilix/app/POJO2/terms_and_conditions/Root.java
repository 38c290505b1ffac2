package com.talrilix.app.POJO2.terms_and_conditions;

/**
 * Reply holding the terms and conditions as text in message.
 */
public class Root {
    public String message;
}
