package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieDrawable

/**
 * One tutorial slide: its animation (looped where the slide says so), title and description, read
 * from the tutorial's view model, which the activity's store shares with TutorialFragment.
 */
class TutorialPageFragmentBase(
    private val position: Int,
    private val viewModelFactory: ViewModelFactory,
) : BaseBindingFragment<TutorialViewModelBase, TutorialPageBinding>() {

    override val bindingInflater: BindingInflater<TutorialPageBinding> = TutorialPageBinding::inflate

    override fun viewModelLazy(): Lazy<TutorialViewModelBase> = activityViewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val slide = viewModel.slides[position]
        binding.title.text = slide.title
        binding.description.text = slide.description
        binding.animationView.setAnimation(slide.imageRes)
        binding.animationView.repeatCount = if (slide.isLooped) LottieDrawable.INFINITE else 0
        binding.animationView.playAnimation()
    }
}
