/*
 * Declares a DataItem subtype that always passes 13 with its message body.
 */
package unnamed

class ErrorMessage(message: MessageBody) : DataItem(13, message)
