/*
 * Queued task that sends a CANCEL reset for one stream and then drops that stream from its
 * connection's stream map.
 */
package unnamed

import java.io.IOException
import kotlin.synchronized

internal class CancelStreamTask2(name: String, private val connection: StreamConnection, private val streamId: Int, private val requestHeaders: List<StreamHeader>) : QueuedTask(name, true) {

    // Cancels the stream and forgets it; I/O failures are ignored.
    override fun execute(): Long {
        // Both steps share one try, so if sendReset throws IOException the stream stays in the
        // map.
        try {
            connection.writer.sendReset(streamId, StreamErrorCode.CANCEL)
            // The map is changed while holding the connection's lock.
            synchronized(connection) {
                connection.streams.remove(streamId)
            }
        } catch (ie: IOException) {
        }
        return -1L
    }
}
