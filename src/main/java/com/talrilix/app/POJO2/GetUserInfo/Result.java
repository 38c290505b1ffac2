/*
 * Collects a user's profile values: name, email, phone with its code and verification state, a
 * parental control flag, an active membership indicator and a nested MembershipInfo. Only
 * parental_control is a boolean; the other flags are kept as strings. Fields are public and also
 * reachable through getters and setters, which store whatever they receive.
 */
package com.talrilix.app.POJO2.GetUserInfo;

public class Result {

    public String full_name;

    public String email;

    public String phone;

    /**
     * Kept as a string, not a boolean, so callers decide how to read its text;
     * has_active_membership works the same way.
     */
    public String phone_verified;

    public String phone_code;

    /**
     * A primitive boolean, so unlike the other fields it can never be null; its getter uses the is
     * prefix.
     */
    public boolean parental_control;

    public String has_active_membership;

    /**
     * May be null, since the constructor and setter store whatever reference they get.
     */
    public MembershipInfo membership_info;

    public Result(String full_name, String email, String phone, String phone_verified, String phone_code, boolean parental_control, String has_active_membership, MembershipInfo membership_info) {
        this.full_name = full_name;
        this.email = email;
        this.phone = phone;
        this.phone_verified = phone_verified;
        this.phone_code = phone_code;
        this.parental_control = parental_control;
        this.has_active_membership = has_active_membership;
        this.membership_info = membership_info;
    }

    public boolean isParental_control() {
        return parental_control;
    }

    public void setParental_control(boolean parental_control) {
        this.parental_control = parental_control;
    }

    public MembershipInfo getMembership_info() {
        return membership_info;
    }

    public void setMembership_info(MembershipInfo membership_info) {
        this.membership_info = membership_info;
    }

    public String getFull_name ()
    {
        return full_name;
    }

    public void setFull_name (String full_name)
    {
        this.full_name = full_name;
    }

    public String getEmail ()
    {
        return email;
    }

    public void setEmail (String email)
    {
        this.email = email;
    }

    public String getPhone ()
    {
        return phone;
    }

    public void setPhone (String phone)
    {
        this.phone = phone;
    }

    public String getPhone_verified ()
    {
        return phone_verified;
    }

    public void setPhone_verified (String phone_verified)
    {
        this.phone_verified = phone_verified;
    }

    public String getPhone_code ()
    {
        return phone_code;
    }

    public void setPhone_code (String phone_code)
    {
        this.phone_code = phone_code;
    }

    public String getHas_active_membership ()
    {
        return has_active_membership;
    }

    public void setHas_active_membership (String has_active_membership)
    {
        this.has_active_membership = has_active_membership;
    }

    /**
     * membership_info is appended without quotes through MembershipInfo's own string form, which
     * is the default Object form because that class has no toString; a null value prints as null.
     */
    @Override
    public String toString() {
        return "Result{" +
                "full_name='" + full_name + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", phone_verified='" + phone_verified + '\'' +
                ", phone_code='" + phone_code + '\'' +
                ", parental_control=" + parental_control +
                ", has_active_membership='" + has_active_membership + '\'' +
                ", membership_info=" + membership_info +
                '}';
    }
}
