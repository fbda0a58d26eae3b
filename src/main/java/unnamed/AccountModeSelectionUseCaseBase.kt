package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The account the user trades on, kept as a preference the way AccountModeFlowMapper reads it
 * (0 real, 1 demo); demo until another mode is stored.
 */
/** The stored account mode under the name the robot's demo click casts it to. */
typealias AccountModeUseCaseImpl = AccountModeSelectionUseCaseBase

class AccountModeSelectionUseCaseBase(
    preferencesRepository: PreferencesRepository,
) : PreferenceRepositoryBase<Int>(preferencesRepository), AccountModeSelectionUseCase {
    override val keyName: String = "ACCOUNT_MODE"

    override val key: Preferences.Key<Int> = intPreferencesKey(keyName)

    override val defaultValue: Int = 1

    private val accountMode: StateFlow<AccountMode> = AccountModeFlowMapper(flow)
        .stateIn(AppScope, SharingStarted.Eagerly, AccountMode.DEMO)

    override fun observeAccountMode(): StateFlow<AccountMode> = accountMode

    /** Stored the way AccountModeFlowMapper reads it back: 0 real, 1 demo. */
    override suspend fun updateAccountMode(block: suspend () -> AccountMode) {
        fetchFresh { if (block() == AccountMode.REAL) 0 else 1 }
    }

    /** The update under the name the robot's demo click calls it by. */
    suspend fun selectAccountMode(block: suspend () -> AccountMode) = updateAccountMode(block)
}
