package unnamed

class QueryProvider(url: ParsedUrl): Function0<String> {
    val url = url
    override fun invoke(): String {
        // With no parsed parameters the query is empty.
        val queryUrl = if (url.parameters.isEmpty()) {
            ""
        } else {
            // Takes the text after '?' up to '#', or to the end; "a?x=1#f" gives "x=1".
            val startIndex = url.urlString.indexOf('?') + 1
            val endIndex = url.urlString.indexOf('\u0023', startIndex)
            if (endIndex == -1) {
                url.urlString.substring(startIndex)
            } else {
                url.urlString.substring(startIndex, endIndex)
            }
        }
        return queryUrl
    }
}
