package unnamed

/**
 * A key with its value for the nisy SDK: an event's type with its properties as JSON text, or an
 * identity's key with its value.
 */
data class IdentityPair(val key: String, val value: String?)
