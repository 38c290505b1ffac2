package com.talrilix.app.POJO2.UserInfo;

/**
 * The user as sign-in returns it. The verified flags and has_active_membership are the text
 * "true" or "false"; token is sent back as "Bearer " + token in the Authorization header.
 */
public class Result {
    public String full_name;
    public String email;
    public String phone;
    public String phone_code;
    public String phone_verified;
    public String email_verified;
    public String has_active_membership;
    public String token;
}
