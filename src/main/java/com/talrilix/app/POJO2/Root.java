package com.talrilix.app.POJO2;

/**
 * A plain reply, such as that of delete_my_account.
 */
public class Root {
    public String message;
}
