package unnamed

/** Whether the code screen's next button can be pressed. */
sealed interface NextButtonActiveState {
    object Disabled : NextButtonActiveState

    object Enabled : NextButtonActiveState
}
