package com.talrilix.app.POJO2.GetUserInfo;

/**
 * Reply of GetUserInfo: the signed-in user's profile under result.
 */
public class Root {
    public Result result;
}
