package unnamed

/** Where a chat message stands: being sent, taken by the server, received from it, or failed. */
enum class MessageStatus { Sending, Sent, Received, Error }
