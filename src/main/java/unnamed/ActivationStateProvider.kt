package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * The account's activation state; null until its sources have all emitted.
 */
interface ActivationStateProvider {
    val currentActivationState: StateFlow<NicknameResult?>
}
