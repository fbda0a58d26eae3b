package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The first value that matches [predicate], or null when none comes within [timeoutMillis] or the
 * flow ends first.
 */
suspend fun <T> Flow<T>.firstOrNullWithTimeout(timeoutMillis: Long, predicate: suspend (T) -> Boolean): T? =
    withTimeoutOrNull(timeoutMillis) { firstOrNull(predicate) }
