package unnamed

import java.net.HttpURLConnection.HTTP_BAD_METHOD
import java.net.HttpURLConnection.HTTP_GONE
import java.net.HttpURLConnection.HTTP_MOVED_PERM
import java.net.HttpURLConnection.HTTP_MOVED_TEMP
import java.net.HttpURLConnection.HTTP_MULT_CHOICE
import java.net.HttpURLConnection.HTTP_NOT_AUTHORITATIVE
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_NOT_IMPLEMENTED
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_REQ_TOO_LONG
import okhttp3.Request
import okhttp3.Response

class CacheStrategy(
    val request: Request?,
    val response: Response?
) {

    companion object {
        /**
         * Returns true if [response] may be stored in the cache.
         */
        fun isCacheable(request: Request, response: Response): Boolean {
            // The status code decides eligibility first, and every eligible code must still pass
            // the no-store check below.
            when (response.code) {
                // 308 is written as a literal because HttpURLConnection has no constant for it;
                // the same holds for 307 below.
                HTTP_OK,
                HTTP_NOT_AUTHORITATIVE,
                HTTP_NO_CONTENT,
                HTTP_MULT_CHOICE,
                HTTP_MOVED_PERM,
                HTTP_NOT_FOUND,
                HTTP_BAD_METHOD,
                HTTP_GONE,
                HTTP_REQ_TOO_LONG,
                HTTP_NOT_IMPLEMENTED,
                308 -> {
                    // These codes can be cached unless headers forbid it.
                }

                // Temporary redirects also need an expiry, a max-age, or public/private;
                // maxAgeSeconds of -1 means no max-age was given.
                HTTP_MOVED_TEMP,
                307 -> {
                    // These codes can only be cached with the right response headers.
                    if (response.header("Expires") != null ||
                        response.cacheControl.maxAgeSeconds != -1 ||
                        response.cacheControl.isPublic ||
                        response.cacheControl.isPrivate) {
                        // Headers allow caching.
                    } else {
                        return false
                    }
                }

                else -> {
                    // All other codes cannot be cached.
                    return false
                }
            }

            // A 'no-store' directive on request or response prevents the response from being cached.
            return !response.cacheControl.noStore && !request.cacheControl.noStore
        }
    }

}
