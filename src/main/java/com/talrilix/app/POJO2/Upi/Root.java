/*
 * Wraps one Upi Result in a public field, with no constructor or accessors.
 */
package com.talrilix.app.POJO2.Upi;

public class Root {
   public Result result;

}
