package com.talrilix.app.POJO2.RentalPaymentInit;

/**
 * Rental payment request: the id of the movie or series, its kind ("Movies" or "Series"), the
 * gateway and the device type. All four are Strings, so a swapped call still compiles.
 */
public class Root {
    public String content_id;
    public String content_type;
    public String gateway;
    public String device_type;

    public Root(String content_id, String content_type, String gateway, String device_type) {
        this.content_id = content_id;
        this.content_type = content_type;
        this.gateway = gateway;
        this.device_type = device_type;
    }
}
