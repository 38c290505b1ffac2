package com.talrilix.app.POJO2.Contact_us;

/**
 * Reply of contact_us; message is shown to the user.
 */
public class Message {
    public String message;
}
