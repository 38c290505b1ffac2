// Stand-in for the PhonePe intent SDK's UPIApplicationInfo (the SDK is not served): one UPI app on the device.
package com.phonepe.intent.sdk.api;

public class UPIApplicationInfo {
    private final String packageName, applicationName;

    public UPIApplicationInfo(String packageName, String applicationName) {
        this.packageName = packageName;
        this.applicationName = applicationName;
    }

    public String getPackageName() { return packageName; }
    public String getApplicationName() { return applicationName; }
}
