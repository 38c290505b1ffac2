// Stand-in for the Trackier SDK (com.trackier.sdk), which is not served here: one event, named by
// the id the tracking panel gave it, with its optional parameters, revenue and currency.
package com.trackier.sdk;

public class TrackierEvent {
    public final String id;
    public String param1;
    public String param2;
    public Double revenue;
    public String currency;

    public TrackierEvent(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "TrackierEvent{id='" + id + "', param1=" + param1 + ", param2=" + param2
                + ", revenue=" + revenue + ", currency=" + currency + '}';
    }
}
