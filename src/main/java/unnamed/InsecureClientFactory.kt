/*
 * Builds an OkHttpClient. When an OriginInterceptor is passed, the client runs it and then a
 * logging interceptor set to log nothing; when null is passed, the client has default settings.
 */
package unnamed

import android.annotation.SuppressLint
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@SuppressLint("TrustAllX509TrustManager")
@Suppress("SpellCheckingInspection", "CustomX509TrustManager")
fun createUnsafeClient(interceptor: OriginInterceptor?): OkHttpClient {
    try {
        return OkHttpClient.Builder().also { builder ->
            val interceptorNet = HttpLoggingInterceptor().also {
                it.level = HttpLoggingInterceptor.Level.NONE
            }
            interceptor?.let {
                builder.addInterceptor(it)
            }
            interceptor?.let {
                builder.addInterceptor(interceptorNet)
            }
        }.build()
    } catch (e: Exception) {
        // Any exception raised while building is rethrown unchecked, wrapped in a
        // RuntimeException.
        throw RuntimeException(e)
    }
}
