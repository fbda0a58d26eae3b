/*
 * Returns a URL's raw query text, cut from its string form between the first '?' and the next '#'.
 * It returns "" when the URL has no parameters, even if a '?' is present.
 */
package unnamed

import io.ktor.http.Url as ParsedUrl

class QueryProvider(url: ParsedUrl): Function0<String> {
    val url = url
    override fun invoke(): String {
        val queryUrl = if (url.parameters.isEmpty()) {
            ""
        } else {
            val startIndex = url.toString().indexOf('?') + 1
            val endIndex = url.toString().indexOf('\u0023', startIndex)
            if (endIndex == -1) {
                url.toString().substring(startIndex)
            } else {
                url.toString().substring(startIndex, endIndex)
            }
        }
        return queryUrl
    }
}
