/*
 * Pairs a response value with the type it is expected to have, and compares and hashes by both
 * fields.
 */
package unnamed

class HttpResponseContainer(val expectedType: TypeInfo, val response: Any) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpResponseContainer) return false

        if (expectedType != other.expectedType) return false
        if (response != other.response) return false

        return true
    }

    override fun hashCode(): Int {
        var result = expectedType.hashCode()
        // Response is non-null, so its hashCode is called directly and folded in with the usual
        // multiplier of 31.
        result = 31 * result + response.hashCode()
        return result
    }

    override fun toString(): String {
        return "HttpResponseContainer(expectedType=$expectedType, response=$response)"
    }
}
