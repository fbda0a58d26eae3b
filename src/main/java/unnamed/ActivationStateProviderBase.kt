package unnamed

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

internal class ActivationStateProviderBase(
    private val appDataRepository: AppDataRepository
):  ActivationStateProvider {

    /**
     * Emits only after all three sources emit, and null userInDatabaseState values are dropped, so
     * the value stays null until then.
     */
    override val currentActivationState: StateFlow<NicknameResult?> = combine(
        appDataRepository.isUserEnabled,
        appDataRepository.shortUserState,
        appDataRepository.userInDatabaseState.filterNotNull()
    ) { isUserEnabled, _, userInDatabase ->
        // the nickname is read from the current user state, not from the combined value
        if (isUserEnabled && userInDatabase) {
            // Enabled and in the database gives Valid, in the database alone gives Invalid,
            // otherwise Numeric.
            NicknameResult.Valid(appDataRepository.shortUserState.value?.nickname.orEmpty())
        } else if (userInDatabase) {
            NicknameResult.Invalid(appDataRepository.shortUserState.value?.nickname.orEmpty())
        } else {
            NicknameResult.Numeric(R.string.trader_demo_text)
        }
    }
        .stateIn(AppScope, SharingStarted.Eagerly, null)

}
