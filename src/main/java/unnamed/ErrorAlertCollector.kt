/*
 * Suspends until alertFlow emits false; throws NoSuchElementException if it completes first.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal suspend fun awaitAlertDismissed(alertFlow: Flow<Boolean>) {
    alertFlow.first { !it }
}
