/*
 * Holds string keys for app events and their parameters, and sends those events through the
 * Facebook SDK's AppEventsLogger. Callers get the shared object from getInstance. They then call a
 * logEvent overload with an event name, an optional parameter map, an optional sum value and a
 * Context. Each call builds a fresh AppEventsLogger from that Context, so the object keeps no
 * state between calls beyond itself. The map overloads copy each parameter into a Bundle before
 * sending.
 */
package com.talrilix.app.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.facebook.appevents.AppEventsLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class FacebookAppEventlogger {
    /**
     * Each constant is the literal string handed to the SDK, and nothing here maps or checks it,
     * so a value must match what the receiving side expects.
     */
    public static final String EVENT_NAME_ACTIVATED_APP = "fb_mobile_activate_app";
    public static final String EVENT_NAME_ACHIEVED_LEVEL = "fb_mobile_level_achieved";
    public static final String EVENT_NAME_SCHEDULE = "Schedule";
    public static final String EVENT_NAME_ADDED_PAYMENT_INFO = "fb_mobile_add_payment_info";
    public static final String EVENT_NAME_UNLOCKED_ACHIEVEMENT = "fb_mobile_achievement_unlocked";
    public static final String EVENT_NAME_ADDED_TO_CART = "fb_mobile_add_to_cart";
    public static final String EVENT_NAME_ADDED_TO_WISHLIST = "fb_mobile_add_to_wishlist";
    public static final String EVENT_NAME_COMPLETED_REGISTRATION = "fb_mobile_complete_registration";
    public static final String EVENT_NAME_COMPLETED_TUTORIAL = "fb_mobile_tutorial_completion";
    public static final String EVENT_NAME_INITIATED_CHECKOUT = "fb_mobile_initiated_checkout";
    public static final String EVENT_NAME_PURCHASED = "fb_mobile_purchase";
    public static final String EVENT_NAME_RATED = "fb_mobile_rate";
    public static final String EVENT_NAME_SEARCHED = "fb_mobile_search";
    public static final String EVENT_NAME_SPENT_CREDITS = "fb_mobile_spent_credits";
    public static final String EVENT_NAME_VIEWED_CONTENT = "fb_mobile_content_view";

    public static final String EVENT_NAME_AD_IMPRESSION = "AdImpression";
    public static final String EVENT_PARAM_AD_TYPE = "ad_type";

    public static final String EVENT_PARAM_LEVEL = "fb_level";

    public static final String EVENT_NAME_SUBMIT_APPLICATION = "SubmitApplication";
    /**
     * Holds the same string as EVENT_NAME_SUBSCRIBE, so both names log one event; SCHDULE and
     * EVENT_NAME_SCHEDULE likewise share the value Schedule.
     */
    public static final String SUBSCRIBE = "Subscribe";

    public static final String EVENT_NAME_CONTACT = "Contact";
    public static final String EVENT_NAME_CUSTOMIZE_PRODUCT = "CustomizeProduct";
    public static final String EVENT_NAME_DONATE = "Donate";
    public static final String EVENT_NAME_FIND_LOCATION = "FindLocation";
    public static final String EVENT_NAME_START_TRIAL = "StartTrial";
    public static final String SCHDULE = "Schedule";

    public static final String EVENT_PARAM_DESCRIPTION = "fb_description";

    public static final String EVENT_PARAM_PAYMENT_INFO_AVAILABLE = "fb_payment_info_available";

    public static final String EVENT_PARAM_CONTENT =  "fb_content" ;
    public static final String EVENT_PARAM_CONTENT_TYPE = "fb_content_type" ;
    public static final String EVENT_PARAM_CONTENT_ID = "fb_content_id" ;
    public static final String EVENT_PARAM_CURRENCY =  "fb_currency" ;
    public static final String EVENT_PARAM_NUM_ITEMS = "fb_num_items" ;
    public static final String EVENT_PARAM_ORDER_ID = "fb_order_id";
    public static final String EVENT_PARAM_SEARCH_STRING = "fb_search_string";

    public static final String EVENT_PARAM_MAX_RATING_VALUE = "fb_max_rating_value";

    public static final String EVENT_PARAM_REGISTRATION_METHOD= "fb_registration_method";

    public static final String EVENT_PARAM_SUCCESS = "fb_success";

    public static final String EVENT_NAME_SUBSCRIBE = "Subscribe";

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static FacebookAppEventlogger facebookAppEventlogger;

    /**
     * Locking on the class object stops two threads that call at once from both seeing null and
     * building two instances; every later call returns the same object.
     */
    public static FacebookAppEventlogger getInstance() {
        synchronized ( FacebookAppEventlogger.class) {
            if (facebookAppEventlogger == null) {
                facebookAppEventlogger = new  FacebookAppEventlogger();
            }
        }
        return  facebookAppEventlogger;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Sends a bare event with no parameters. Unlike the map overloads it has no try block, so an
     * exception from the SDK reaches the caller.
     */
    public void logEvent(@FacebookEvent String eventName, Context context) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(eventName);
    }


    public void logEvent(@FacebookEvent String eventName, ArrayMap<String, Object> params, Context context) {
        try{
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            Bundle bundle = new Bundle();
            // String values go in as strings. Any other value is turned into text and parsed as an
            // int, so an Integer 7 becomes 7, while a Double 2.5 or a null value fails parsing.
            for (Map.Entry<String, Object> item : params.entrySet()) {
                if(item.getValue() instanceof String){
                    bundle.putString(item.getKey(), ""+item.getValue());
                }else {
                    bundle.putInt(item.getKey(), Integer.valueOf(""+item.getValue()));
                }
            }
            logger.logEvent(eventName, bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Same value conversion rules as the overload above. valueToSum is passed through as the
     * amount the SDK sums for this event.
     */
    public void logEvent(@FacebookEvent String eventName, ArrayMap<String, Object> params, Double valueToSum, Context context) {
        try{
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            Bundle bundle = new Bundle();
            for (Map.Entry<String, Object> item : params.entrySet()) {
                if(item.getValue() instanceof String){
                    bundle.putString(item.getKey(), ""+item.getValue());
                }else {
                    bundle.putInt(item.getKey(), Integer.valueOf(""+item.getValue()));
                }
            }
            // Same failure rule as the overload above: a value that cannot be parsed as an int
            // stops the call before the event and its sum are logged.
            logger.logEvent(eventName, valueToSum, bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Behaves exactly like the two-argument logEvent, including letting SDK exceptions propagate.
     */
    public void logEventCustom(@FacebookEvent String eventName, Context context) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(eventName);
    }

    /**
     * SOURCE retention drops these markers at compile time, so they label parameters for readers
     * but nothing checks them at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FacebookEventParam {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FacebookEvent {
    }
}
