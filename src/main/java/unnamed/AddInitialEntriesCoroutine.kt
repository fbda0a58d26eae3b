package unnamed

import kotlinx.coroutines.withTimeoutOrNull

@Suppress("unused")
suspend fun PostOnboardingChartFragment.addInitialEntries() {
    repeat(2) {
        // initialEntryDelay never returns, so each of the two passes waits the full timeout.
        withTimeoutOrNull(PostOnboardingChartFragment.ANIMATION_DURATION.toDelayNanos()) {
            initialEntryDelay()
        }

        addChartEntry(
            (viewModel!! as PostOnboardingChartViewModel)
                .chartPositionProvider
                .observeChartState()
        )
    }
}
