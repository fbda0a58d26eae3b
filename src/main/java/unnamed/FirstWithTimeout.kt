package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/** The first value that [predicate] accepts, or null when none comes within [timeout] milliseconds. */
suspend fun <T> Flow<T>.firstWithTimeout(timeout: Long, predicate: suspend (T) -> Boolean): T? =
    withTimeoutOrNull(timeout) { first(predicate) }
