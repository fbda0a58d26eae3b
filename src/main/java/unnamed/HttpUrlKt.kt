/*
 * These are URL builder extensions. They render the authority (optional credentials, host and
 * port), render the path from the segment list, set that list from a path string, and treat only
 * "https" and "wss" as secure protocols.
 */
package unnamed

fun UrlBuilder.authority(): String = buildString {
    val credentials = buildString {
        val username = username
        val password = password
        if (username != null) {
            append(username)
            if (password != null) {
                append(':')
                append(password)
            }
            append("@")
        }
    }
    append(credentials)
    append(host)

    // The port is shown only when it is set and is not the protocol default: port 8080 on https
    // gives ":8080", but port 443 on https is left out.
    if (port != 0 && port != protocol.defaultPort) {
        append(":")
        append(port.toString())
    }
}

fun UrlBuilder.pathString(): String {
    val segments = pathSegments
    return when {
        segments.isEmpty() -> ""
        // A single empty segment renders as "/".
        segments.size == 1 -> segments.first().ifEmpty { "/" }
        else -> segments.joinToString("/")
    }
}

fun UrlProtocol.isSecure(): Boolean =
    name == "https" || name == "wss"

fun UrlBuilder.setEncodedPath(value: String) {
    pathSegments = when {
        // Blank input clears the segments; any other value except "/" is split on every slash, so
        // "a/b/" gives "a", "b", "".
        value.isBlank() -> emptyList()
        value == "/" -> ROOT_PATH_SEGMENTS
        else -> value.split('/').toMutableList()
    }
}
