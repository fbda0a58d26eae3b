package unnamed

/**
 * Where a chat message stands: being sent, taken by the server, received from it, read by the
 * other side, or failed.
 */
enum class MessageStatus { Sending, Sent, Received, Read, Error }
