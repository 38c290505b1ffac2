// Stand-in for the Paytm PG SDK's PaytmPGService (the SDK is not served): the caller only declares a field of it.
package com.paytm.pgsdk;

public class PaytmPGService {
}
