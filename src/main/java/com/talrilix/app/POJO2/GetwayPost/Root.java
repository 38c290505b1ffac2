/*
 * Pairs a membership id with a gateway value, both strings, each with a getter and setter.
 */
package com.talrilix.app.POJO2.GetwayPost;

public class Root {

    public String membership_id;

    public String gateway;

    public Root(String membership_id, String gateway) {
        this.membership_id = membership_id;
        this.gateway = gateway;
    }

    public String getMembership_id() {
        return membership_id;
    }

    public void setMembership_id(String membership_id) {
        this.membership_id = membership_id;
    }

    public String getGateway ()
    {
        return gateway;
    }

    public void setGateway (String gateway)
    {
        this.gateway = gateway;
    }

    /**
     * membership_id is printed without quotes while gateway is quoted, e.g. membership_id=7,
     * gateway='g'.
     */
    @Override
    public String toString() {
        return "Root{" +
                "membership_id=" + membership_id +
                ", gateway='" + gateway + '\'' +
                '}';
    }
}
