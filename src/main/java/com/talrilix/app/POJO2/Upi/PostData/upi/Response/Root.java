package com.talrilix.app.POJO2.Upi.PostData.upi.Response;

/**
 * Reply of the UPI payment handler; message is shown to the user.
 */
public class Root {
    public String message;
}
