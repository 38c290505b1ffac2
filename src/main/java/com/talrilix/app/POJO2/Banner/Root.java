package com.talrilix.app.POJO2.Banner;

/**
 * Reply of GetBanner: the welcome and poster banner lists under result.
 */
public class Root {
    public Result result;
}
