package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * One tutorial slide, read from the tutorial's view model, which the activity's store shares with
 * TutorialFragment. A slide of the tutorial plays its animation (looped where the slide says so)
 * while its page is the current one and pauses it when another page is; a page of the
 * re-registration flow's onboarding shows its picture, bound when the page comes up.
 */
class TutorialPageFragmentBase(
    val pageIndex: Int,
    private val viewModelFactory: ViewModelFactory,
) : BaseBindingFragment<TutorialViewModelBase, TutorialPageBinding>() {

    override val bindingInflater: BindingInflater<TutorialPageBinding> = TutorialPageBinding::inflate

    override fun viewModelLazy(): Lazy<TutorialViewModelBase> = activityViewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shownSlides = viewModel.currentSlide.map { viewModel.slides[it] }
        val owner = viewLifecycleOwner
        if (viewModel.isReRegistrationFlow) {
            OnboardingPageCollector(owner, Lifecycle.State.STARTED, FilteredFlow2(shownSlides, this), this).collect()
            return
        }
        val slide = viewModel.slides[pageIndex]
        binding.title.text = slide.title
        binding.description.text = slide.description
        binding.animationView.setAnimation(slide.imageRes)
        binding.animationView.repeatCount = if (slide.isLooped) LottieDrawable.INFINITE else 0
        owner.lifecycleScope.launch {
            FilteredFlow2(shownSlides, this@TutorialPageFragmentBase).collect { binding.animationView.playAnimation() }
        }
        owner.lifecycleScope.launch {
            startCoroutine(owner, Lifecycle.State.STARTED, FilteredFlow(shownSlides, this@TutorialPageFragmentBase), this@TutorialPageFragmentBase)
        }
    }
}

/** A tutorial page under the names the slide filters take it by. */
typealias NewOnboardingPageFragmentBase = TutorialPageFragmentBase
typealias TutorialFilterParams = TutorialPageFragmentBase
