// Stand-in for Play services' Api (the code never names it): the key under which GoogleApiClient.Builder adds an API and its options.
package com.google.android.gms.common.api;

public class Api<O> {
}
