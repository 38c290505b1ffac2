package com.talrilix.app.POJO2.SabPaisa;

/**
 * Reply of PostSabPaiData; nothing reads more than its message.
 */
public class Root {
    public String message;
}
