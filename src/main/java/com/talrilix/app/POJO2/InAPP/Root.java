/*
 * Wraps a single Result; the field stays null until assigned.
 */
package com.talrilix.app.POJO2.InAPP;

public class Root {
    public Result result;
}
