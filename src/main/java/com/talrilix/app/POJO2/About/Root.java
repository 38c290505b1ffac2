package com.talrilix.app.POJO2.About;

/**
 * Reply holding the about-us text as text in message.
 */
public class Root {
    public String message;
}
