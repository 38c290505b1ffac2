/*
 * Carries three strings, membership_id, gateway and device_type, all set by the constructor and
 * each with its own getter and setter. None is checked, so empty or null values pass through as
 * given. toString prints each one inside quotes.
 */
package com.talrilix.app.POJO2.stripe2.body;

public class Root {

    public String membership_id;
    /**
     * Plain text; this class defines no set of allowed values.
     */
    public String gateway;
    public String device_type;

    public Root(String membership_id, String gateway, String device_type) {
        this.membership_id = membership_id;
        this.gateway = gateway;
        this.device_type = device_type;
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
