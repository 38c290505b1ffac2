package com.talrilix.app.POJO2.Home;

/**
 * Reply of the home page listings.
 */
public class Root {
    public Result result;
}
