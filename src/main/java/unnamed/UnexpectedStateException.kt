package unnamed

/**
 * A subtype of IllegalStateException, so handlers that catch IllegalStateException also catch
 * this.
 */
class UnexpectedStateException (message: String) : IllegalStateException(message)
