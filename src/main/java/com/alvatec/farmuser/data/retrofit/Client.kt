/*
 * Builds the single Retrofit instance behind the app's API calls and hands out its Api service.
 * Every request passes through one OkHttp interceptor that adds the JSON Accept, language and
 * timezone headers, plus the cached authorization when there is one. The language and timezone
 * getters are read per request, so locale or clock changes apply without rebuilding the client.
 */
package com.alvatec.farmuser.data.retrofit

import android.content.Context
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Network client
 */
class Client(private val context: Context) {

    /**
     * Read from resources on each access, so the header follows the context's current locale.
     */
    private val language: String get() = context.getString(R.string.language)

    // hour difference between UTC and local time, as sent in the Client-Timezone header
    private val timezone: String
        get() {
            val calendar: Calendar = Calendar.getInstance()
            val now = calendar.timeInMillis
            // Shifts the clock back by the raw zone offset only, so daylight saving is not
            // counted. For UTC+8 the difference is -28,800,000 ms and the header becomes "-8".
            // Long division truncates, so UTC+5:30 gives "-5".
            calendar.add(Calendar.MILLISECOND, -calendar.get(Calendar.ZONE_OFFSET))
            val timezone = "${(calendar.timeInMillis - now) / (1000 * 60 * 60)}"
            return timezone
        }

    private val retrofit: Retrofit

    // http client that request data from the network
    init {

        val httpClient = OkHttpClient.Builder()
        httpClient.connectTimeout(60 * 1000L, TimeUnit.MILLISECONDS)
        httpClient.readTimeout(60 * 1000L, TimeUnit.MILLISECONDS)
        httpClient.writeTimeout(60 * 1000L, TimeUnit.MILLISECONDS)
        // adds the common headers, and the authorization when logged in
        val interceptor = Interceptor { chain ->
            val authorization = Cache.getAuthorization()
            val request = chain.request()
            // The authorization is read on every request, so logging in or out takes effect on the
            // next call. header replaces any existing Accept, while addHeader appends.
            val new = if (authorization.isNullOrEmpty()) {
                request.newBuilder().apply {
                    header("Accept", "application/json")
                    addHeader("Accept-Language", language)
                    addHeader("Client-Timezone", timezone)
                }.method(request.method, request.body).build()
            } else {
                request.newBuilder().apply {
                    header("Accept", "application/json")
                    addHeader("Accept-Language", language)
                    addHeader("Client-Timezone", timezone)
                    addHeader("Authorization", authorization)
                }.method(request.method, request.body).build()
            }
            chain.proceed(new)

        }

        httpClient.addInterceptor(interceptor)

        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("farmuser.api.url", "https://api.example/"))
            .client(httpClient.build())
            .addConverterFactory(ScalarsConverterFactory.create()) // plain strings first, everything else as JSON
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Get a retrofit service
     */
    val service: Api
        get() {
            return retrofit.create(Api::class.java)
        }

}
