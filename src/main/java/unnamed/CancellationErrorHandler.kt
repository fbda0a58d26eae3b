/*
 * Completes a pending Update message's ack exceptionally when the worker stops, so its awaiting
 * caller gets an error.
 */
package unnamed

import java.util.concurrent.CancellationException

object CancellationErrorHandler : (DataStoreWorker.Message<*>, Throwable?) -> Unit {
    override fun invoke(msg: DataStoreWorker.Message<*>, throwable: Throwable?) {
        // Only Update messages carry an ack; other message types are ignored.
        when (msg) {
            is DataStoreWorker.Message.Update -> msg.ack.completeExceptionally(
                throwable ?: CancellationException("DataStore scope was cancelled before updateData could complete")
            )
            else -> {}
        }
    }
}
