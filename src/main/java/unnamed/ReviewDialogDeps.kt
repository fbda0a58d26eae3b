package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * What the robot screen's review prompt rests on: how often the robot earned on each account,
 * whether a prompt was asked for, the toggle, and the report that the prompt was shown.
 */
class ReviewDialogDeps(
    val reviewCounter: ReviewCounter,
    val reviewStorage: ReviewStorage,
    val analytics: ReviewAnalytics,
    val featureToggle: ReviewFeatureToggle
) {
    /** The review dialog's visibility: false when it is closed (CloseDialogContinuation). */
    val dialogVisibility = MutableStateFlow(false)
}

/** Counts the robot's profitable runs, apart for the real (true) and the demo (false) account. */
class ReviewCounter {
    private val counts = MutableStateFlow(mapOf(true to 0, false to 0))

    fun countFlow(): StateFlow<Map<Boolean, Int>> = counts

    fun getCount(isReal: Boolean): Int = counts.value.getValue(isReal)

    fun increment(isReal: Boolean) = counts.update { it + (isReal to it.getValue(isReal) + 1) }
}

/** The review request: pending while asked for and not yet reset; the user is asked at most once a run. */
class ReviewStorage {
    private val pending = MutableStateFlow<Boolean?>(null)
    private var requested = false

    fun hasPendingRequest(): Boolean = pending.value == true

    fun update(pending: Boolean?) {
        this.pending.value = pending
    }

    fun requestReview(): Boolean = !requested.also { requested = true }
}

/** Reports that the review prompt was shown, with the account it was shown for. */
class ReviewAnalytics(private val reporter: ReporterApi) {
    fun reportShown(accountName: String) =
        reporter.sendAction(AnalyticsEvent.SHOW_DIALOG, ReviewShownParams(accountName))
}

/** The review prompt's property: the account ("robot_real" or "robot_demo"). */
data class ReviewShownParams(@SerializedName("account") val account: String) : EventPayload()

/** Whether the review prompt is switched on for this build. */
class ReviewFeatureToggle(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled
}
