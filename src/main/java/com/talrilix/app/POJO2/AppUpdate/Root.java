/*
 * Holds one entry of the app-update reply. GetAppUpdateData in Webservice3 receives a list of
 * these, and Gson fills the public fields by matching JSON keys to the field names exactly.
 */
package com.talrilix.app.POJO2.AppUpdate;

public class Root {


    public String app_version;

    /**
     * Sets all five fields in the order given. No argument is checked, so nulls are stored as they
     * are.
     */
    public Root(String app_version, String redirect_url, String message, String update_type, String extra_key) {
        this.app_version = app_version;
        this.redirect_url = redirect_url;
        this.message = message;
        this.update_type = update_type;
        this.extra_key = extra_key;
    }
    /**
     * Leaves every field null. Gson uses a no-argument constructor like this one when it builds
     * the object from JSON.
     */
    public Root() {
    }

    public String redirect_url;
    public String message;
    public String update_type;
    public String extra_key;


    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(String update_type) {
        this.update_type = update_type;
    }

    public String getExtra_key() {
        return extra_key;
    }

    public void setExtra_key(String extra_key) {
        this.extra_key = extra_key;
    }

    /**
     * Prints each field with its name, and a null field appears as the word null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "Root{" +
                "app_version='" + app_version + '\'' +
                ", redirect_url='" + redirect_url + '\'' +
                ", message='" + message + '\'' +
                ", update_type='" + update_type + '\'' +
                ", extra_key='" + extra_key + '\'' +
                '}';
    }
}
