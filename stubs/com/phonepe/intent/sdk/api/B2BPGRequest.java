// Stand-in for the PhonePe intent SDK's B2BPGRequest (the SDK is not served): the server's base64 pay request,
// its X-VERIFY checksum and the API path it is meant for.
package com.phonepe.intent.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class B2BPGRequest {
    // Fields of the real request that the caller only logs; the stand-in gives them no meaning and leaves them unset.
    public String chmha, jmjou, rmqfk;
    private final String data, checksum, apiUrl;

    B2BPGRequest(String data, String checksum, String apiUrl) {
        this.data = data;
        this.checksum = checksum;
        this.apiUrl = apiUrl;
    }

    public String getData() { return data; }
    public String getApiUrl() { return apiUrl; }
    // The caller sets no callback URL, so there is none.
    public String getCallbackUrl() { return null; }

    public Map<String, String> getHeaderMaps() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("X-VERIFY", checksum);
        return headers;
    }

    @Override
    public String toString() {
        return "B2BPGRequest{apiUrl=" + apiUrl + ", data=" + data + ", checksum=" + checksum + '}';
    }
}
