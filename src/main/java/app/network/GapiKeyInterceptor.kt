/*
 * The JSON stored under keys is read and parsed on every request, so a newly saved list applies
 * from the next call. No state is kept between calls.
 */
package app.network

import android.content.Context
import com.google.gson.Gson
import id.prinevik.android.youtubert.Application
import id.prinevik.android.youtubert.model.Gapi
import id.prinevik.android.youtubert.model.api.GapiResponse
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.util.Random

// Adds an API key (a random stored one, else the default) and JSON headers to every request
object GapiKeyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val sharedPreferences = Application.INSTANCE.getSharedPreferences("keys", Context.MODE_PRIVATE)

        val gson : Gson = Gson()
        // If no string is stored, Gson returns null and the default key is used.
        val gapiResponse : GapiResponse? = gson.fromJson(sharedPreferences.getString("keys", null), GapiResponse::class.java)
        var gapi : Gapi? = null
        if (gapiResponse != null) {
            val gapis: MutableList<Gapi> = mutableListOf()
            // Example: entries {r=A, k=[x, y]} and {r=B, k=[z]} give the pairs (A,x), (A,y) and
            // (B,z), each drawn with chance one third.
            gapiResponse.data.forEach { keys -> keys.k.forEach { gapis.add(Gapi(keys.r, it)) } }
            if (gapis.isNotEmpty()) {
                gapi = gapis[Random().nextInt(gapis.size)]
            }
        }

        val chain: RealInterceptorChain = chain as RealInterceptorChain
        val originalRequest = chain.request()

        // addQueryParameter appends, so a request that already has a key parameter gets a second
        // one.
        val url = when (gapi) {
            null -> originalRequest.url().newBuilder()
                    .addQueryParameter("key", "YOUR_GOOGLE_API_KEY")
                    .build()
            else -> originalRequest.url().newBuilder()
                    .addQueryParameter("key", gapi.k)
                    .build()
        }

        val requestBuilder = originalRequest.newBuilder()
        requestBuilder.addHeader("Accept", "application/json")
        requestBuilder.addHeader("Content-Type", "application/json")
        requestBuilder.url(url)

        // Referer is added only for a drawn pair whose referer is non-null.
        gapi?.r?.apply { requestBuilder.addHeader("Referer", this) }


        return chain.proceed(requestBuilder.build())
    }
}
