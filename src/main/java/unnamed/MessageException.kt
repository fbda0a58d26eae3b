package unnamed

/**
 * Wraps an ErrorMessage by passing 9 and the message to DataItem.
 */
class MessageException(message: ErrorMessage) : DataItem(
    9, message
)
