/*
 * Each getRetrofitInstance call builds a new OkHttp client and Retrofit instance over the shared
 * extraHeaders map. With a context, it also adds a printable user agent and, when asked, a disk
 * cache.
 */
package com.talvafen.commons.rest

import android.content.Context
import android.os.Build
import com.talvafen.commons.api.endpoint.BALEndPoints
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit instances of the app: Gson over OkHttp, against the API base URL.
 */
object BALNetworkModule {

    /** Headers sent with every request (the Authorization header once logged in). */
    @get:JvmName("extraHeadersMap")
    var extraHeaders: HashMap<String, String> = HashMap()

    /**
     * The property getter is renamed because this function takes the name getExtraHeaders on the
     * JVM.
     */
    @JvmStatic
    fun getExtraHeaders(): HashMap<String, String> = extraHeaders

    /**
     * Every request carries [extraHeaders], read per request so that a header set after the
     * instance was built still goes out.
     * @param isPaymentAllowed passed by the callers of paid content; it changes nothing here.
     * @param context needed for the user agent and the HTTP cache.
     * @param useCache keeps responses in an HTTP cache under the app's cache folder.
     * @param voiceTimeout when set, the connect and read timeouts in seconds (else 30).
     */
    @JvmStatic
    @JvmOverloads
    fun getRetrofitInstance(
        isPaymentAllowed: Boolean = false,
        context: Context? = null,
        useCache: Boolean = false,
        voiceTimeout: Long? = null,
    ): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(voiceTimeout ?: 30, TimeUnit.SECONDS)
            .readTimeout(voiceTimeout ?: 30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // toMap copies the entries at request time, and header() replaces any same-named
                // header already on the request.
                extraHeaders.toMap().forEach { (name, value) -> request.header(name, value) }
                // Only characters from space to tilde are kept, because OkHttp rejects header
                // values with other characters; an app name such as Café loses its é.
                context?.let { request.header("User-Agent", userAgent(it, appName(it)).filter { c -> c in ' '..'~' }) }
                chain.proceed(request.build())
            }
        if (useCache && context != null) {
            // 10 × 1024 × 1024 = 10,485,760 bytes is the most the cache may hold.
            client.cache(Cache(File(context.cacheDir, "http_cache"), 10L * 1024 * 1024))
        }
        return Retrofit.Builder()
            .baseUrl(BALEndPoints.baseUrl)
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /** "<app name>/<version> (Android <release>; <manufacturer> <model>)" */
    @JvmStatic
    fun userAgent(context: Context, appName: String): String {
        // A missing package or a null versionName leaves the version empty, so the slash is
        // followed directly by the space.
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        return "$appName/$version (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
    }

    /**
     * loadLabel resolves the label resource, or falls back to the package name when there is no
     * label.
     */
    private fun appName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
