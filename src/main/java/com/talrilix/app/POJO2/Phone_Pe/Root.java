/*
 * Carries a membership id, a gateway and a device type as strings. The single constructor sets all
 * three together, and the setters change them one by one without validation.
 */
package com.talrilix.app.POJO2.Phone_Pe;

public class Root {
    public String membership_id;
    public String gateway;

    public String device_type;

    /**
     * All three parameters are Strings, so swapping membership_id and gateway still compiles and
     * silently stores each value in the wrong field.
     */
    public Root(String membership_id, String gateway, String device_type){
        this.membership_id=membership_id;
        this.gateway=gateway;
        this.device_type=device_type;
    }

    public String getMembership_id() {
        return membership_id;
    }

    public void setMembership_id(String membership_id) {
        this.membership_id = membership_id;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    @Override
    public String toString() {
        return "Root{" +
                "membership_id='" + membership_id + '\'' +
                ", gateway='" + gateway + '\'' +
                ", device_type='" + device_type + '\'' +
                '}';
    }
}
