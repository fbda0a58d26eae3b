/*
 * Drives a tutorial pager. The current slide index moves forward or back, the last slide's next
 * reports completion and exits, and an optional timer advances slides automatically. The slide
 * list is chosen by a flow flag read once at construction. The timer runs only in the externally
 * set scope and waits out pauses through isPaused.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class TutorialViewModelBase(
    val tutorialCallback: TutorialCallback,
    private val tutorialData: TutorialData,
    private val newTutorialData: OnboardingData,
    val reporter: ReporterApi,
    val tutorialPassedValueUseCase: TutorialPassedValueUseCaseApi,
    experimentsProviderApi: ExperimentsProviderApi,
) : BaseViewModel() {
    var scope: CoroutineScope? = null
    val isReRegistrationFlow = experimentsProviderApi.enabledNow(FlowType.RE_REGISTRATION_FLOW).enabled
    val isPaused = MutableStateFlow(false)
    val currentSlide = MutableStateFlow(0)
    val slides: List<TutorialSlide>
        get() = if (isReRegistrationFlow) {
            newTutorialData.pagesData
        } else {
            tutorialData.pagesData
        }
    var scrollTimerJob: Job? = null

    fun nextSlide() {
        // With three slides lastIndex is 2: at index 2 a next reports and exits, while at 0 or 1
        // it moves to the following slide.
        if (currentSlide.value == slides.lastIndex) {
            reporter.sendOptionalDefaults(
                event = AnalyticsEvent.SLIDES_PASSED,
                payload = TutorialPassedProperty("Passed"),
                destinations = listOf(ReportDestination.NISY),
            )
            viewModelScope.launch { ExitTutorialCoroutine(this@TutorialViewModelBase).invokeSuspend() }
        } else {
            currentSlide.getAndUpdate { it + 1 }
        }
    }

    fun previousSlide() {
        // At index 0 nothing happens, so the index never goes negative.
        if (currentSlide.value > 0) currentSlide.getAndUpdate { it - 1 }
    }

    /** Skip: leaves the tutorial the way the last slide's next does, without the slides-passed report. */
    fun skipTutorial() {
        viewModelScope.launch { ExitTutorialCoroutine(this@TutorialViewModelBase).invokeSuspend() }
    }

    fun startScrollTimer() {
        // Cancelling the previous job keeps a single timer running; if scope is null no timer
        // starts and the job becomes null.
        scrollTimerJob?.cancel()
        scrollTimerJob = scope?.launch(Dispatchers.Default) {
            // Each step waits until the screen is no longer paused
            var timeout = SCROLL_TIMEOUT
            // With 5000 and 1000 this runs five one-second steps, and time spent paused adds to
            // that, so auto-advance takes at least five seconds.
            while (timeout > 0) {
                timeout -= SCROLL_CHECK_STEP
                delay(SCROLL_CHECK_STEP)
                isPaused.first { paused -> paused.not() }
            }

            // On the last slide the timer does nothing, so only a manual next exits the tutorial.
            if (currentSlide.value != slides.lastIndex) {
                nextSlide()
            }
        }
    }

    private companion object {
        const val SCROLL_TIMEOUT = 5000L
        const val SCROLL_CHECK_STEP = 1000L
    }
}
