/*
 * Pairs an expiry value with a membership name, both plain strings, with no parsing of the expiry.
 * It defines no toString, so printing it gives the default Object form of class name and hash
 * code.
 */
package com.talrilix.app.POJO2.GetUserInfo;

public class MembershipInfo {

    public String expiry_at;

    public String membership__name;

    public MembershipInfo(String expiry_at, String membership__name) {
        this.expiry_at = expiry_at;
        this.membership__name = membership__name;
    }

    public String getExpiry_at ()
    {
        return expiry_at;
    }

    public void setExpiry_at (String expiry_at)
    {
        this.expiry_at = expiry_at;
    }

    public String getMembership__name ()
    {
        return membership__name;
    }

    public void setMembership__name (String membership__name)
    {
        this.membership__name = membership__name;
    }

}
