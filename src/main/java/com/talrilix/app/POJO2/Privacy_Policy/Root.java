package com.talrilix.app.POJO2.Privacy_Policy;

/**
 * Reply holding the privacy policy as text in message.
 */
public class Root {
    public String message;
}
