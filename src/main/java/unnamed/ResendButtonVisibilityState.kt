package unnamed

/** Whether the code screen offers to send the code again. */
sealed interface ResendButtonVisibilityState {
    object Hidden : ResendButtonVisibilityState

    object Visible : ResendButtonVisibilityState
}
