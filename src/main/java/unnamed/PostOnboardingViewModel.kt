/*
 * Drives the post-onboarding screen. On init it marks onboarding as passed unless the first-shown
 * source is Other. Its buttons send a Unit event through a rendezvous channel before handing
 * control to the callbacks.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class PostOnboardingViewModel(
    val callbacks: PostOnboardingCallbacks,
    private val showAlertDialogUseCase: ShowAlertDialogUseCase,
    private val postOnboardingPassedUseCaseApi: PostOnboardingPassedUseCaseApi,
    val reporter: ReporterApi,
    private val postOnboardingFirstTimeShownProvider: PostOnboardingFirstTimeShownProvider,
) : BaseViewModel() {
    /**
     * With default rendezvous capacity, send in onNext suspends until a collector of events
     * receives it, so onFinish runs only after the event is taken.
     */
    val eventChannel = Channel<Unit>()
    val events: Flow<Unit> = eventChannel.receiveAsFlow()

    override fun onInit() {
        viewModelScope.launch {
            // Takes a single value of the state and stops collecting.
            if (postOnboardingFirstTimeShownProvider.state.first() != ScreenSource.Other) {
                postOnboardingPassedUseCaseApi.markPassed { false }
            }
        }
    }

    /** Next on the intro: drops the back press interception, then the callbacks go on. */
    fun onNext() {
        viewModelScope.launch {
            eventChannel.send(Unit)
            callbacks.onFinish()
        }
    }

    /** Close on the intro: the close path (event, then onClose). */
    fun onGoMain() {
        viewModelScope.launch(block = PostOnboardingCloseCoroutine(this))
    }
}
