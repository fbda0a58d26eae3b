package unnamed

import kotlinx.coroutines.flow.first

/**
 * Returns the stored bet ids as strings, without the id produced by [block].
 */
suspend fun UnsentBetIdsUseCaseBase.removeRealBalance(block: suspend () -> Long): Set<String> {
    // Only the first emitted set is read; first() throws NoSuchElementException if the flow
    // completes without emitting.
    val betIds = unsentBetIds.first().map { it.toString() }.toSet()
    // Example: stored ids {1, 2, 3} and block returns 2 gives {"1", "3"}.
    return betIds - block().toString()
}
