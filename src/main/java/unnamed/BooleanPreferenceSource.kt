package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take

/**
 * Fixes the preference value type to Boolean and passes the repository through to the base.
 */
public abstract class BooleanPreferenceSource(
    preferencesRepository: PreferencesRepository,
) : BooleanPreferenceBase(preferencesRepository) {

    /** The stored value once: a flow that ends after it. */
    fun enabledFlow(): Flow<Boolean> = flow.take(1)

    /** Same as [enabledFlow], under the name the stop click reads it by. */
    fun observe(): Flow<Boolean> = enabledFlow()

    /** Stores the value [block] gives. */
    suspend fun execute(block: suspend () -> Boolean): OperationResult = fetchFresh(block)

    /** Same as [execute], under the name the stop sheet writes it by. */
    suspend fun set(block: suspend () -> Boolean): OperationResult = fetchFresh(block)
}
