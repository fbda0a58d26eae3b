package unnamed

/** Whether asking for a new code is still locked by the resend timer. */
sealed interface ResendButtonTimerState {
    object Locked : ResendButtonTimerState

    object Unlocked : ResendButtonTimerState
}
