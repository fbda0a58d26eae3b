/*
 * Wraps a MessageModel as a DataItem and gives it the fixed value 7.
 */
package unnamed

class MessageErrorResult(message: MessageModel) : DataItem(7, message)
