/*
 * Declares a MessageException subtype that passes only its message upward.
 */
package unnamed

class MessageException3(message: String): MessageException(message)
