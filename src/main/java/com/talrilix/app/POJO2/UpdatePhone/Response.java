package com.talrilix.app.POJO2.UpdatePhone;

/**
 * Reply of update_phone.
 */
public class Response {
    public String message;
}
