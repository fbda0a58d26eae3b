/*
 * Converter for HttpUrl values: requests use the URL as it is, and its string form comes from
 * toString.
 */
package unnamed

import okhttp3.Call
import okhttp3.HttpUrl

class HttpUrlConverter(
    callFactory: Call.Factory
) : BaseConverter<HttpUrl, String>(callFactory) {

    override fun HttpUrl.toHttpUrl(): HttpUrl {
        return this
    }

    override fun convertToString(data: HttpUrl): String {
        return data.toString()
    }
}
