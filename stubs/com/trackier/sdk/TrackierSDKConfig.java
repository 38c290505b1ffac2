// Stand-in for the Trackier SDK (com.trackier.sdk), which is not served here: the settings the
// app hands to TrackierSDK.initialize.
package com.trackier.sdk;

import android.content.Context;

/**
 * The app's context, its SDK key and the environment ("development" or "production").
 */
public class TrackierSDKConfig {
    final Context context;
    final String appToken;
    final String env;

    public TrackierSDKConfig(Context context, String appToken, String env) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appToken = appToken;
        this.env = env;
    }
}
