// Stand-in for the PhonePe intent SDK (not served): lists the device's UPI apps through the PackageManager and
// turns the server's signed pay request into a upi://pay intent for the chosen app. A billing stand-in: it pays
// nothing itself; with no UPI app there is nothing to pay with (unpaid).
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhonePe {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    private static PackageManager pm() throws PhonePeInitException {
        if (context == null) throw new PhonePeInitException("PhonePe.init was not called");
        return context.getPackageManager();
    }

    public static List<UPIApplicationInfo> getUpiApps() throws PhonePeInitException {
        PackageManager pm = pm();
        Map<String, UPIApplicationInfo> apps = new LinkedHashMap<>();
        Intent upi = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"));
        for (ResolveInfo ri : pm.queryIntentActivities(upi, 0)) {
            String pkg = ri.activityInfo.packageName;
            if (!apps.containsKey(pkg)) apps.put(pkg, new UPIApplicationInfo(pkg, String.valueOf(ri.loadLabel(pm))));
        }
        return new ArrayList<>(apps.values());
    }

    /** SHA-256 (hex) of the app's first signing certificate, or "" when the app has none. */
    @SuppressWarnings("deprecation")
    public static String getPackageSignature() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) return "";
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray()))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The pay intent for {@code packageName}, or null when that app cannot take a UPI payment. */
    public static Intent getImplicitIntent(Context ctx, B2BPGRequest request, String packageName) throws PhonePeInitException {
        PackageManager pm = pm();
        if (packageName == null) return null;
        Uri.Builder uri = new Uri.Builder().scheme("upi").authority("pay");
        try {
            JSONObject body = new JSONObject(new String(Base64.decode(request.getData(), Base64.DEFAULT), "UTF-8"));
            uri.appendQueryParameter("pn", body.optString("merchantId"))
                    .appendQueryParameter("tr", body.optString("merchantTransactionId"));
            if (body.has("amount")) // paise
                uri.appendQueryParameter("am", new BigDecimal(body.getString("amount")).movePointLeft(2).setScale(2).toPlainString());
            uri.appendQueryParameter("cu", "INR");
        } catch (Exception e) {
            throw new IllegalArgumentException("The pay request's data is not base64 JSON", e);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build()).setPackage(packageName)
                .putExtra("data", request.getData())
                .putExtra("checksum", request.getHeaderMaps().get("X-VERIFY"))
                .putExtra("apiUrl", request.getApiUrl());
        return intent.resolveActivity(pm) == null ? null : intent;
    }
}
