// Stand-in for the Paytm PG SDK's TransactionManager (the SDK is not served). With app invoke on and the Paytm app
// on the device, it starts that app for result with the order (its answer, a "response" JSON, reaches the caller's
// onActivityResult). Otherwise the SDK would open its web checkout, which this stand-in does not have: it reports
// that the page could not be loaded. A billing stand-in: it never answers paid by itself.
package com.paytm.pgsdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebViewClient;

public class TransactionManager {

    static final String PAYTM_APP = "net.one97.paytm";
    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;
    private boolean appInvoke;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    public void setAppInvokeEnabled(boolean enabled) {
        appInvoke = enabled;
    }

    private static boolean installed(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(PAYTM_APP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void startTransaction(Activity activity, int requestCode) {
        Intent app = new Intent().setComponent(new ComponentName(PAYTM_APP, PAYTM_APP + ".AJRJarvisSplash"))
                .putExtra("mid", order.mid)
                .putExtra("orderId", order.orderId)
                .putExtra("txnToken", order.txnToken)
                .putExtra("amount", order.amount)
                .putExtra("callbackUrl", order.callbackUrl);
        if (appInvoke && installed(activity)) {
            activity.startActivityForResult(app, requestCode);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onErrorLoadingWebPage(WebViewClient.ERROR_HOST_LOOKUP,
                "Paytm web checkout is not available on this device",
                "showPaymentPage?mid=" + order.mid + "&orderId=" + order.orderId));
    }
}
