/*
 * Holds three strings (a body, a checksum and an endpoint) that are set through the constructor
 * and read or replaced through getters and setters that do no checks. toString prints each field
 * in single quotes.
 */
package com.talrilix.app.POJO2.Phone_Pe.Post_Data;

public class Result {
    public String base64body;
    public String checksum;
    public String apiEndpoint;

    /**
     * This is the only constructor, so every instance starts with all three fields taken from
     * arguments in this order: body, checksum, endpoint. A null argument is stored as is.
     */
    public Result(String base64body, String checksum, String apiEndpoint) {
        this.base64body = base64body;
        this.checksum = checksum;
        this.apiEndpoint = apiEndpoint;
    }

    public String getBase64body() {
        return base64body;
    }

    public void setBase64body(String base64body) {
        this.base64body = base64body;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getApiEndpoint() {
        return apiEndpoint;
    }

    public void setApiEndpoint(String apiEndpoint) {
        this.apiEndpoint = apiEndpoint;
    }

    @Override
    public String toString() {
        return "Result{" +
                "base64body='" + base64body + '\'' +
                ", checksum='" + checksum + '\'' +
                ", apiEndpoint='" + apiEndpoint + '\'' +
                '}';
    }
}
