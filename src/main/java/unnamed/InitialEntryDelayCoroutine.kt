/*
 * Suspends until the calling coroutine is cancelled and never returns normally.
 */
package unnamed

import kotlinx.coroutines.awaitCancellation

@Suppress("unused")
suspend fun initialEntryDelay() {
    awaitCancellation()
}
