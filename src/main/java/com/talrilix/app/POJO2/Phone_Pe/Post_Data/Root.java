package com.talrilix.app.POJO2.Phone_Pe.Post_Data;

/**
 * Reply of PostPhone_Pe: the signed PhonePe request under result.
 */
public class Root {
    public Result result;
}
