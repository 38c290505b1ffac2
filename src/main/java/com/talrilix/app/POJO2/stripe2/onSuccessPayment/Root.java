/*
 * Holds an srv_order_id and a status, both declared in one statement and set by the constructor.
 * Unlike its neighbours it has no toString, so printing it gives Object's default form.
 */
package com.talrilix.app.POJO2.stripe2.onSuccessPayment;

public class Root {
    public String srv_order_id, status;

    public Root(String srv_order_id, String status) {
        this.srv_order_id = srv_order_id;
        this.status = status;
    }

    public String getSrv_order_id() {
        return srv_order_id;
    }

    public void setSrv_order_id(String srv_order_id) {
        this.srv_order_id = srv_order_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
