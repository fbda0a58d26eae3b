package unnamed

/**
 * One named value of an event sent as a list of parameters; a parameter without a key is sent
 * under "value".
 */
data class EventParam(val value: String, val key: String? = null)
