package app.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Process-wide slots for a shared client and Retrofit instance. Both stay null until assigned.
 */
object RetrofitHolder {
    @JvmField var client: OkHttpClient? = null

    @JvmField var retrofit: Retrofit? = null
}
