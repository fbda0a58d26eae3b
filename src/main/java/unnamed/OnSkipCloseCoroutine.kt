/*
 * Handles closing the post-onboarding chart screen. It reports the close attempt, emits navigation
 * unless the state is Initial, drops the back-press handler, then closes or finishes depending on
 * the screen source.
 */
package unnamed

import kotlinx.coroutines.flow.first

internal suspend fun PostOnboardingChartViewModel.onSkipCloseCoroutine() {
    reporter.sendSuspendFlagged(
        RegistrationEventType.POSTONBOARDING_CLOSE_TRY_CLOSED,
        StepAnalyticsProperties(uiModel.value.step, 6, uiModel.value.stepInfo)
    )
    // Navigation is emitted only once the screen has left its Initial state.
    if (currentState.value != ChartUiModel.Initial) {
        navigationChannel.emit(Unit)
    }
    // The handler is cleared before the callbacks run, so this screen no longer takes back
    // presses.
    activityBackPressedProvider.onBackPressed = null
    if (result.source.first() == ScreenSource.Other) {
        callbacks.onClose()
    } else {
        callbacks.onFinish()
    }
}
