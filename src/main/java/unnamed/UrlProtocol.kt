/*
 * A protocol name with a default port, where equality and hashing use both fields. The init check
 * rejects any name with a character that changes when lowercased. The companion provides HTTP and
 * a lookup map from name to five protocols.
 */
package unnamed

/**
 * Represents a protocol used for connection to a network resource.
 *
 * [name] must contain only lower case characters.
 */
class URLProtocol(val name: String, val defaultPort: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is URLProtocol) return false

        if (name != other.name) return false
        if (defaultPort != other.defaultPort) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Combines the name hash with the port, so "ws" with port 80 and "ws" with port 443 hash
        // differently.
        result = 31 * result + defaultPort
        return result
    }

    override fun toString(): String {
        return "URLProtocol(name=$name, defaultPort=$defaultPort)"
    }

    init {
        // The check runs per character, so digits and symbols pass because lowercasing leaves them
        // unchanged.
        require(name.all { it.lowercaseChar() == it }) { "All characters should be lower case" }
    }

    companion object {
        /**
         * HTTP is declared before the map because companion properties initialize in order, and
         * the list reuses it.
         */
        val HTTP: URLProtocol = URLProtocol("http", 80)
        /**
         * associateBy keeps the last entry for a repeated name. All five names here are distinct.
         */
        val PROTOCOLS_BY_NAME = listOf(
                HTTP,
                URLProtocol("https", 443),
                URLProtocol("ws", 80),
                URLProtocol("wss", 443),
                URLProtocol("socks", 1080)
        ).associateBy { it.name }
    }
}
