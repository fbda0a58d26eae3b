/*
 * Reports a URL that failed to parse, keeping the original cause and the input string in its
 * message.
 */
package unnamed

internal class UrlParseException(urlString: String, cause: Throwable) :
    IllegalStateException("Fail to parse url: $urlString", cause)
