package unnamed

/**
 * An update of the user's properties for the nisy SDK, sent as its user_properties: each
 * operation ("\$set", "\$setOnce", "\$add") maps property names to values.
 */
class Identify {
    val properties = linkedMapOf<String, MutableMap<String, Any>>()

    fun set(key: String, value: Any) = apply { put("\$set", key, value) }

    /** Kept only if the user has no value for the property yet. */
    fun setOnce(key: String, value: Any) = apply { put("\$setOnce", key, value) }

    /** Adds to a numeric property. */
    fun add(key: String, value: Number) = apply { put("\$add", key, value) }

    private fun put(operation: String, key: String, value: Any) {
        properties.getOrPut(operation) { linkedMapOf() }[key] = value
    }
}
