package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * The account the user trades on now, demo or real.
 */
interface AccountModeSelectionUseCase {
    fun observeAccountMode(): StateFlow<AccountMode>

    /** The mode under the name the account selection reads it by. */
    fun accountModeFlow(): StateFlow<AccountMode> = observeAccountMode()

    /** Stores the mode [block] gives. */
    suspend fun updateAccountMode(block: suspend () -> AccountMode)
}
