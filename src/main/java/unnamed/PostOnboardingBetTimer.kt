package unnamed

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * Counts the demo bet down second by second in the view model's timer, then settles it: won when
 * the price moved the bet's way from its start point.
 */
internal suspend fun runBetTimer(viewModel: PostOnboardingChartViewModelBase) {
    var left = viewModel.timerDuration.inWholeSeconds
    while (left > 0) {
        viewModel._timer.value = PostOnboardingTimerState(true, "%02d:%02d".format(left / 60, left % 60))
        delay(1.seconds)
        left--
    }
    val bet = viewModel.activeBet ?: return
    val end = viewModel.postOnboardingChartPositionProvider.getPosition().value.toDouble()
    val hasWon = if (bet.direction == TradeDirection.CALL_UP) end > bet.betValueStart else end < bet.betValueStart
    viewModel.updateState(PostOnboardingChartState.Finished(hasWon))
}

/** Stops the countdown once the bet is settled, showing 00:00. */
internal fun onChartFinished(viewModel: PostOnboardingChartViewModelBase) {
    viewModel._timer.value = PostOnboardingTimerState(false, "00:00")
}
