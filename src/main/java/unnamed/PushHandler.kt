package unnamed

/** Remembers whether the tag of one push campaign was already sent, so it is sent only once. */
interface PushHandler {
    suspend fun isSent(): Boolean

    suspend fun markSent()
}
