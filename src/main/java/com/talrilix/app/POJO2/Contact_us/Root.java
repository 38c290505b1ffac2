package com.talrilix.app.POJO2.Contact_us;

/**
 * Contact form request: who writes, how to reach them and what they write.
 */
public class Root {
    public String full_name;
    public String email;
    public String phone;
    public String message;

    public Root(String full_name, String email, String phone, String message) {
        this.full_name = full_name;
        this.email = email;
        this.phone = phone;
        this.message = message;
    }
}
