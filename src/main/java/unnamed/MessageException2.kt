/*
 * An exception type that carries only a message, passed to Exception.
 */
package unnamed

class MessageException2(message: String) : Exception(message)
