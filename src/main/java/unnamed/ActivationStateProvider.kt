package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.coroutines.flow.StateFlow

/**
 * The account's activation state; null until its sources have all emitted.
 */
interface ActivationStateProvider {
    val currentActivationState: StateFlow<NicknameResult?>

    /** The user's first entry ([ActivationState.FirstEnter]) while the account's state is not known yet. */
    val activationState: StateFlow<ActivationState>
        get() = MutableStateFlow(if (currentActivationState.value == null) ActivationState.FirstEnter else ActivationState.Entered)
}

/** Whether the user enters for the first time: the analytics' first-entry reports go with it. */
sealed class ActivationState {
    object FirstEnter : ActivationState()
    object Entered : ActivationState()
}
