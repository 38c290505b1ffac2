package com.talrilix.app.utils;

import android.util.Log;

import com.trackier.sdk.TrackierEvent;
import com.trackier.sdk.TrackierSDK;

import java.util.Map;

/**
 * Trackier event helpers shared by the screens. Each map carries the event id under "eventId";
 * MyApplication initialises the SDK before any screen calls these.
 */
public class CommonMethod {

    // A plain event with no parameters, e.g. a finished registration.
    public static void eventsTracking(String eventId) {
        TrackierEvent event = new TrackierEvent(eventId);
        TrackierSDK.trackEvent(event);
    }

    // A page view: "eventId" and the optional "PageName".
    public static void extraEventTrack(Map<String, String> map) {
        TrackierEvent event = new TrackierEvent(map.get("eventId"));
        event.param1 = map.get("PageName");
        TrackierSDK.trackEvent(event);
    }

    // A paid plan: "eventId", "price", "currency", "PlanName" and "GateWayName".
    public static void paymentSuccessEvent(Map<String, String> map) {
        TrackierEvent event = new TrackierEvent(map.get("eventId"));
        event.param1 = map.get("PlanName");
        event.param2 = map.get("GateWayName");
        event.currency = map.get("currency");
        try {
            event.revenue = Double.parseDouble(map.get("price"));
        } catch (Exception e) {
            // The event still goes out, without revenue.
            Log.d("TAG", "paymentSuccessEvent: price " + map.get("price"));
        }
        TrackierSDK.trackEvent(event);
    }
}
