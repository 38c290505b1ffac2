/*
 * Carries six sign-up values as plain strings, set together by the constructor and readable or
 * replaceable one at a time through paired getters and setters. The fields are also public, so
 * callers can bypass the accessors. toString prints every field inside quotes, so a null field
 * shows as 'null'.
 */
package com.talrilix.app.POJO2.SignUp;

public class Root {

    /**
     * Held as a String rather than a boolean, so whatever text the caller passes is kept unchanged
     * with no check; the same holds for terms_conditions_agreed.
     */
    public String age_above_18;
    public String email;
    public String full_name;
    public String phone;
    /**
     * Kept apart from phone, so the number and its code are stored and passed as two separate
     * values.
     */
    public String phone_code;
    public String terms_conditions_agreed;

    public Root(String age_above_18, String email, String full_name, String phone, String phone_code, String terms_conditions_agreed) {
        this.age_above_18 = age_above_18;
        this.email = email;
        this.full_name = full_name;
        this.phone = phone;
        this.phone_code = phone_code;
        this.terms_conditions_agreed = terms_conditions_agreed;
    }

    public String getAge_above_18() {
        return age_above_18;
    }

    public void setAge_above_18(String age_above_18) {
        this.age_above_18 = age_above_18;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public String getTerms_conditions_agreed() {
        return terms_conditions_agreed;
    }

    public void setTerms_conditions_agreed(String terms_conditions_agreed) {
        this.terms_conditions_agreed = terms_conditions_agreed;
    }

    @Override
    public String toString() {
        return "Root{" +
                "age_above_18='" + age_above_18 + '\'' +
                ", email='" + email + '\'' +
                ", full_name='" + full_name + '\'' +
                ", phone='" + phone + '\'' +
                ", phone_code='" + phone_code + '\'' +
                ", terms_conditions_agreed='" + terms_conditions_agreed + '\'' +
                '}';
    }
}
