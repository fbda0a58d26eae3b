package unnamed

/**
 * A connection event holding a close code and reason text, always built with base value 0.
 */
class CloseReason(val code: Int, val reason: String) : ConnectionEvent(0)
