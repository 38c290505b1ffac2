package com.talrilix.app.POJO2.UserInfo;

/**
 * Reply of verify-otp and login: the user and the token for later calls under result.
 */
public class Root {
    public Result result;
}
