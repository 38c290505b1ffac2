// Stand-in for the unserved Stripe Terminal SDK type RestClient: only its BaseUrlProvider is named
// by the factories.
package com.stripe.core.restclient;

public interface RestClient {
  interface BaseUrlProvider {
  }
}
