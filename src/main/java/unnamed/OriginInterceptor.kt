/*
 * OkHttp interceptor that rewrites every outgoing request. It sets an origin header and rebuilds
 * the URL through two open extension hooks that subclasses may override, then proceeds with the
 * new request. The chain is cast to RealInterceptorChain, so any other chain type throws
 * ClassCastException.
 */
package unnamed

import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

open class OriginInterceptor(
    val originProvider: SiteUrlProvider
) : Interceptor {

    @Throws(IOException::class)
    final override fun intercept(chain: Interceptor.Chain): Response {
        chain as RealInterceptorChain
        val request = chain.request()

        val builder = request.newBuilder()
        builder.addOriginHeader(chain)
        val newRequest = builder
            .url(request.url.newBuilder().buildUrl(chain))
            .build()
        newRequest.toString()
        val response = chain.proceed(newRequest)
        response.toString()
        return response
    }

    /**
     * The default hook returns the URL unchanged.
     */
    open fun HttpUrl.Builder.buildUrl(chain: RealInterceptorChain): HttpUrl {
        return build()
    }

    @Throws(IOException::class)
    open fun Request.Builder.addOriginHeader(chain: RealInterceptorChain) {
        originProvider.getSiteUrl()
        // header() replaces any existing origin value instead of adding a second one.
        header("origin", "https://broker.example")
    }
}
