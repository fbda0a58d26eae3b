/*
 * Fragment that drives one action button and a loading overlay from two view model flows. While
 * the view is started, each state emission restyles the button and, when clickable, rebinds its
 * click handler. While the view exists, each visibility emission toggles the loading indicator and
 * an activity-wide click-blocking view. Hiding the loader waits for an animation delay before
 * possibly notifying the router.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RobotCommonActionPart(
    private val viewModelFactory: ViewModelFactory
) : BaseBindingFragment<CommonActionViewModel, RobotFragmentCommonActionBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RobotFragmentCommonActionBinding =
        RobotFragmentCommonActionBinding::inflate

    override fun viewModelLazy(): Lazy<CommonActionViewModel> = viewModels { viewModelFactory }

    override fun setup() {
        with(binding) {
            val stateFlow = viewModel.stateFlow
            val stateOwner = viewLifecycleOwner
            stateOwner.lifecycleScope.launch {
                stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    stateFlow.collect { state ->
                        if (state.isClickable) {
                            commonActionButton.setOnClickListener {
                                // The listener reads the state captured at this emission, not any
                                // later one.
                                if (state.isActivated) {
                                    viewModel.setLoading(false)
                                    viewModel.reporter.sendOptionalDefaults(
                                        AnalyticsEvent.ACTIVATION_ACCOUNT_SHOW,
                                        ScreenNameParam("Real account")
                                    )
                                    viewModel.router.navigateNext()
                                    viewModel.setLoading(true)
                                } else {
                                    // Runs in the view model's scope, so the action is not
                                    // cancelled when the view's lifecycle ends.
                                    viewModel.viewModelScope.launch {
                                        performCommonAction(viewModel)
                                    }
                                }
                            }
                        }
                        commonActionButton.apply {
                            isEnabled = state.isEnabled
                            isActivated = state.isActivated
                            // setOnClickListener also makes a view clickable, so this assignment
                            // must come after it to keep the state's value.
                            isClickable = state.isClickable
                            // A null text resource gives an empty label.
                            text = state.text?.let { getString(it) } ?: ""

                            // With no text colour, R.color.primary is used, and the same resource
                            // sets both the background and the stroke.
                            val colorResId = state.textColor ?: R.color.primary
                            val color = resolveColor(colorResId)
                            setBackgroundColor(color)
                            setStrokeColorResource(colorResId)
                        }
                    }
                }
            }
            val visibleFlow = viewModel.visibleFlow
            val visibleOwner = viewLifecycleOwner
            visibleOwner.lifecycleScope.launch {
                // CREATED, unlike STARTED above, keeps collecting while the view is stopped but
                // still exists.
                visibleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // collectLatest cancels a pending toggleLoading delay when a new value
                    // arrives, so a loader shown again quickly skips the router call.
                    visibleFlow.collectLatest { visible ->
                        toggleLoading(visible)
                        tradingLoading.isVisible = visible
                        // Blocks clicks on the whole screen while loading is shown
                        requireActivity().findViewById<View>(R.id.lock_click_view)!!.isVisible = visible
                    }
                }
            }
        }
    }

    /**
     * Does nothing when shown; when hidden, waits animationDuration, then tells the router only if
     * the view model's loading value is still true.
     */
    private suspend fun toggleLoading(visible: Boolean) {
        if (!visible) {
            // Let the hide animation finish before notifying the router
            delay(resources.animationDuration)
            if (viewModel.stateHolder.loading.value) {
                viewModel.router.onLoadingStopped()
            }
        }
    }
}
