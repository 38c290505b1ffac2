package com.talrilix.app.POJO2.GetwayPost.Paytm;

/**
 * Reply of PostPaytmData: the Paytm order under result.
 */
public class Root {
    public Result result;
}
