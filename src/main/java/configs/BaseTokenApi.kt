/*
 * Holds one OkHttpClient with 15-second connect and read timeouts and builds Retrofit services on
 * it. getApi makes a new Retrofit on each call, so a service uses the host it was given when it
 * was created.
 */
package configs

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class BaseTokenApi private constructor() {

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /** Builds the Retrofit service for that host. */
    fun <T> getApi(service: Class<T>, host: String): T = Retrofit.Builder()
        .baseUrl(host)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(service)

    companion object {
        val INSTANCE by lazy { BaseTokenApi() }
    }
}
