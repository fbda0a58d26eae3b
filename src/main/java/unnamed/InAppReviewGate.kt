/*
 * Computes the enabled flag once, on the first isEnabled read; both the experiment and
 * showRateDialog must hold, and null state counts as false.
 */
package unnamed

class InAppReviewGate(
    inAppReviewLocalExperiment: InAppReviewLocalExperiment,
    appData: AppDataRepository,
) {
    private val enabled = lazy {
        inAppReviewLocalExperiment.isActive() &&
            appData.placeholderState.value?.showRateDialog ?: false
    }

    val isEnabled: Boolean
        get() = enabled.value
}
