package com.talrilix.app.POJO2.Plan;

/**
 * Holder that the plans page creates; nothing is read from it.
 */
public class Setdata {
}
