/*
 * Holds one order identifier string, readable and writable through the public field or its
 * accessors.
 */
package com.talrilix.app.POJO2.InAPP;

public class Result {
    public String srv_order_id;

    /**
     * Sole constructor, so creating an instance always requires an identifier value.
     */
    public Result(String srv_order_id) {
        this.srv_order_id = srv_order_id;
    }

    public String getSrv_order_id() {
        return srv_order_id;
    }

    public void setSrv_order_id(String srv_order_id) {
        this.srv_order_id = srv_order_id;
    }

    @Override
    public String toString() {
        return "Result{" +
                "srv_order_id='" + srv_order_id + '\'' +
                '}';
    }
}
