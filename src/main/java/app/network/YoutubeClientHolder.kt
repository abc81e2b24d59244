/*
 * Same shape as the backend holder: plain @JvmField statics that callers assign before reading.
 */
package app.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Process-wide slots for the shared YouTube Data API client and Retrofit instance. Both stay null
 * until assigned.
 */
object YoutubeClientHolder {
    @JvmField var client: OkHttpClient? = null

    @JvmField var retrofit: Retrofit? = null
}
