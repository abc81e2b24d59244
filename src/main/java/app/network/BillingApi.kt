/*
 * Declares Retrofit GET calls for a key list, a base64 public key, and the in-app and subscription
 * SKU lists. Each path starts with a slash, so it resolves from the host root.
 */
package app.network

import id.prinevik.android.youtubert.model.api.B64pkResponse
import id.prinevik.android.youtubert.model.api.GapiResponse
import id.prinevik.android.youtubert.model.api.SkusResponse
import retrofit2.Call
import retrofit2.http.GET

interface BillingApi {

    @GET("/key/gapi")
    fun getGapiKey() : Call<GapiResponse>

    @GET("/iap/b64pk")
    fun getB64PublicKey() : Call<B64pkResponse>

    @GET("/iap/skus/inapp")
    fun getInAppSkus() : Call<SkusResponse>

    @GET("/iap/skus/subs")
    fun getSubscriptionSkus() : Call<SkusResponse>
}
