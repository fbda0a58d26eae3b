package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends until this channel is closed, then runs [block], also when the wait fails or is cancelled. */
public suspend fun SendChannel<*>.awaitClose(block: () -> Unit) {
    // Only the producer's own coroutine may wait here.
    if (coroutineContext[Job] !== this) error("awaitClose() can only be invoked from the producer context")
    try {
        // If the channel is already closed, the handler runs at once. invokeOnClose accepts one
        // handler per channel, so registering a second one throws.
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        block()
    }
}
