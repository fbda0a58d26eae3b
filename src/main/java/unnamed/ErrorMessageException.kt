/*
 * An error carrying only a message, adding nothing to MessageException.
 */
package unnamed

internal class ErrorMessageException(message: String): MessageException(message)
