package unnamed

/** The chart screen's error-handling states; the screen takes none of them. */
sealed class ErrorHandlingChartState : BaseFragment.UiEvent() {
    data object NotInUse : ErrorHandlingChartState()
}
