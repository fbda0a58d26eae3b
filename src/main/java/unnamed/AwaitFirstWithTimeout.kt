package unnamed

import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/** The first value [predicate] accepts, or null when none comes within [timeout]. */
suspend fun <T> Flow<T>.awaitFirstWithTimeout(timeout: Duration, predicate: suspend (T) -> Boolean): T? =
    withTimeoutOrNull(timeout) { first(predicate) }
