// Stand-in for the Trackier SDK (com.trackier.sdk), which is not served here. A tracking service
// has nothing to send to on this machine, so it records each event where the app's log shows it
// (tag "TrackierSDK") and sends it nowhere.
package com.trackier.sdk;

import android.util.Log;

public class TrackierSDK {
    static final String TAG = "TrackierSDK";
    private static TrackierSDKConfig config;

    /** Keeps the configuration; events tracked before this are dropped. */
    public static synchronized void initialize(TrackierSDKConfig sdkConfig) {
        if (sdkConfig.appToken == null || sdkConfig.appToken.isEmpty()) {
            Log.e(TAG, "SDK key is empty: not initialized");
            return;
        }
        config = sdkConfig;
        Log.i(TAG, "SDK initialized in " + sdkConfig.env + " for " + sdkConfig.context.getPackageName());
    }

    public static synchronized void trackEvent(TrackierEvent event) {
        if (config == null) {
            Log.w(TAG, "SDK not initialized: event " + event.id + " dropped");
            return;
        }
        if (event.id == null || event.id.isEmpty()) {
            Log.w(TAG, "Event without id dropped");
            return;
        }
        Log.i(TAG, "Event tracked (" + config.env + "): " + event);
    }
}
