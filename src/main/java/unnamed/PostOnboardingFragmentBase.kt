/*
 * Shows the first post-onboarding screen. It loads two illustrations, reports the screen start and
 * step one of six, and wires next and close buttons that report a click and then call the view
 * model. It installs an empty back-press callback, which any view model event clears, and the
 * public add and remove methods set or clear that same callback.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import kotlinx.coroutines.launch

internal class PostOnboardingFragment(
    private val viewModelFactory: ViewModelFactory,
    private val activityOnBackPressedProvider: BackPressHandler,
) : BaseBindingFragment<PostOnboardingViewModel, FragmentPostonboardingBinding>() {

    override val bindingInflater: (
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) -> FragmentPostonboardingBinding = FragmentPostonboardingBinding::inflate

    /**
     * The injected factory creates the view model, which is scoped to this fragment.
     */
    override fun viewModelLazy(): Lazy<PostOnboardingViewModel> =
        viewModels<PostOnboardingViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.postOnboardingUpperImage.load(R.drawable.post_onboarding_start_illustration)
        binding.postOnboardingLowerImage.load(R.drawable.post_onboarding_start_flags)

        binding.postOnboardingNextButton.setOnClickListener {
            viewModel!!.reporter.sendOptionalDefaults(
                event = AnalyticsEvent.POSTONBOARDING_HOW_DOES_IT_WORK,
            )
            viewModel!!.onNext()
        }
        binding.postOnboardingCloseButton.setOnClickListener {
            viewModel!!.reporter.sendOptionalDefaults(
                event = AnalyticsEvent.POSTONBOARDING_CLOSE_CLICKED,
            )
            viewModel!!.onGoMain()
        }

        // These two events are sent on every view creation, so recreating the view reports them
        // again.
        viewModel!!.reporter.sendOptionalDefaults(
            event = AnalyticsEvent.POSTONBOARDING_STARTED,
            payload = PostOnboardingProperty(total = 6)
        )

        viewModel!!.reporter.sendOptionalDefaults(
            event = AnalyticsEvent.POSTONBOARDING_WHAT_IS_TRADING,
            payload = PostOnboardingProperty(number = 1, total = 6)
        )

        // The callback is set to an empty, non-null lambda; only the event collector below and
        // removeBackPressedCallback reset it to null.
        activityOnBackPressedProvider.onBackPressedCallback = { }

        // Any event from the view model drops the back press interception.
        val events = viewModel!!.events
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED and restarts each
            // time it returns to that state.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect {
                    // The event's value is ignored, so every emission clears the callback.
                    activityOnBackPressedProvider.onBackPressedCallback = null
                }
            }
        }
    }

    fun removeBackPressedCallback() {
        activityOnBackPressedProvider.onBackPressedCallback = null
    }

    /**
     * Restores the same empty callback that onViewCreated sets.
     */
    fun addBackPressedCallback() {
        activityOnBackPressedProvider.onBackPressedCallback = { }
    }

    companion object {
        const val ZERO = 0
    }
}
