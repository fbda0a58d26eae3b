package unnamed

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withTimeoutOrNull

@Suppress("unused")
suspend fun PostOnboardingChartFragment.addInitialEntries() {
    repeat(2) {
        // awaitCancellation never returns, so each of the two passes waits the full timeout.
        withTimeoutOrNull(PostOnboardingChartFragment.ANIMATION_DURATION) {
            awaitCancellation()
        }

        observeChartState(
            viewModel
                .postOnboardingChartPositionProvider
                .getPosition()
        )
    }
}
