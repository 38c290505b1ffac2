// Stand-in for the Paytm PG SDK's PaytmPaymentTransactionCallback (the SDK is not served): outcomes that do not
// come back as an activity result.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle inResponse);

    void networkNotAvailable();

    void onErrorProceed(String s);

    void clientAuthenticationFailed(String s);

    void someUIErrorOccurred(String s);

    void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String s, Bundle bundle);
}
