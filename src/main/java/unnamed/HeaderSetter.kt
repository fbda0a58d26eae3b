/*
 * Copies key/value pairs onto an OkHttp request builder as headers.
 */
package unnamed

import okhttp3.Request

class HeaderSetter(private val headerSetter: Request.Builder) : (String, String) -> Unit {
    override fun invoke(key: String, value: String) {
        // addHeader appends duplicates; Content-Length is skipped.
        if (key != "Content-Length") {
            headerSetter.addHeader(key, value)
        }
    }
}
