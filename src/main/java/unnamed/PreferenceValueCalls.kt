package unnamed

import kotlinx.coroutines.flow.Flow

/** The stored value, as flow gives it, under the name callers use. */
fun <T> PreferenceRepositoryBase<T>.observe(): Flow<T> = flow

/** Stores what block returns, as fetchFresh does, under the name callers use. */
suspend fun <T> PreferenceRepositoryBase<T>.update(block: suspend () -> T): OperationResult =
    fetchFresh(block)

/** Stores what block returns, as fetchFresh does, under the name MakeDepositUpdater uses. */
suspend fun <T> PreferenceRepositoryBase<T>.edit(block: suspend () -> T): OperationResult =
    fetchFresh(block)
