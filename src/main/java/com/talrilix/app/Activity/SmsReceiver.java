/*
 * Accepts only the SMS retriever action, and only while a listener is set, then maps the
 * broadcast's status to a listener call. SUCCESS passes the consent intent on and TIMEOUT calls
 * onFailure, while any other status or missing extras do nothing.
 */
package com.talrilix.app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS retriever broadcast that follows startSmsUserConsent. On success it hands the
 * consent prompt (an Intent to launch for a result) to the listener; a timeout reports failure.
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * Must be assigned by whatever registers the receiver; while it is null, every broadcast is
     * ignored.
     */
    public SmsReceiverList smsReceiverList;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) && smsReceiverList != null) {
            Bundle extras = intent.getExtras();
            // A broadcast without extras is treated as having no status and is dropped.
            Status smsRetrieverStatus = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            if (smsRetrieverStatus == null) {
                return;
            }
            switch (smsRetrieverStatus.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    smsReceiverList.onSuccess(consentIntent);
                    break;
                case CommonStatusCodes.TIMEOUT:
                    smsReceiverList.onFailure();
                    // Status codes other than these two fall through the switch and call nothing.
                    break;
            }
        }
    }

    public interface SmsReceiverList {
        void onSuccess(Intent consentIntent);

        void onFailure();
    }
}
