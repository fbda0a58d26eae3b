/*
 * Runs once: it sends a CANCEL reset for the pushed stream and then drops its id from the
 * connection's pending push requests, ignoring any write failure.
 */
package unnamed

import java.io.IOException

internal class CancelStreamTask(
    name: String,
    private val connection: Http2Connection,
    private val streamId: Int,
    private val responseHeaders: List<Header>,
    inFinished: Boolean
) : Task(name, true) {

    override fun runOnce(): Long {
        // Pushed streams are always refused.
        try {
            connection.run {
                writer.rstStream(streamId, ErrorCode.CANCEL)
                // Holding the connection's own lock keeps this removal from racing other code that
                // guards currentPushRequests with the same lock.
                synchronized(this) {
                    currentPushRequests.remove(streamId)
                }
            }
        } catch (ignored: IOException) {
        }

        // A negative delay means the task is not scheduled again.
        return -1L
    }
}
