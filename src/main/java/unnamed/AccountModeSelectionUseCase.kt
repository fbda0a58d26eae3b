package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * The account the user trades on now, demo or real.
 */
interface AccountModeSelectionUseCase {
    fun observeAccountMode(): StateFlow<AccountMode>
}
