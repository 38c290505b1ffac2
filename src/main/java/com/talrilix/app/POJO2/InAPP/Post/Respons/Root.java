package com.talrilix.app.POJO2.InAPP.Post.Respons;

/**
 * Reply of the in-app payment handler.
 */
public class Root {
    public String message;
}
