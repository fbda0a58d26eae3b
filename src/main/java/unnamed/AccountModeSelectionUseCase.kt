package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * The account the user trades on now, demo or real.
 */
interface AccountModeSelectionUseCase {
    fun observeAccountMode(): StateFlow<AccountMode>

    /** The mode under the name the account selection reads it by. */
    fun accountModeFlow(): StateFlow<AccountMode> = observeAccountMode()

    /** The mode under the name the set-robot-params dialog reads it by. */
    fun mode(): StateFlow<AccountMode> = observeAccountMode()

    /** Stores the mode [block] gives; a mode that is only read (none is stored) refuses. */
    suspend fun updateAccountMode(block: suspend () -> AccountMode): Unit =
        throw UnsupportedOperationException("This account mode is read only")
}
