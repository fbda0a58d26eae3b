/*
 * An Error subclass that carries only a caller-supplied message.
 */
package unnamed

class MessageError(message: String) : Error(message)
