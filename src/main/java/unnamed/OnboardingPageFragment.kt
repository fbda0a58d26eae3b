/*
 * Shows one onboarding page. It reads the page at pageIndex from the view model and sets that
 * page's text and image, starting a fade-in on the image. The spacer and the bottom info show only
 * for the checkbox style.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

class OnboardingPageFragment(
    private val pageIndex: Int,
    private val viewModelFactory: ViewModelFactory
) : BaseBindingFragment<OnboardingViewModel, StubOnboardingPagerItemBinding>() {

    override fun viewModelLazy(): Lazy<OnboardingViewModel> {
        // The view model is created through the injected factory, not the default one.
        return viewModels(factoryProducer = { viewModelFactory })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Throws if the view model is null or pageIndex is outside pages.
            val pageData = viewModel!!.pages[pageIndex]
            stubOnboardingItemTextView.text = getString(pageData.textRes)
            with(stubOnboardingItemImageView) {
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.img_fade_in))
                setImageDrawable(ContextCompat.getDrawable(context, pageData.imageRes))
            }

            // For any other style, GONE removes the spacer and the bottom info from the layout, so
            // the page closes up instead of leaving a blank gap.
            stubOnboardingItemViewSpacer.visibility =
                if (pageData.style == StubOnboardingStyle.WithCheckboxes) View.VISIBLE else View.GONE

            stubOnboardingItemBottomInfoContainer.visibility =
                if (pageData.style == StubOnboardingStyle.WithCheckboxes) View.VISIBLE else View.GONE
        }
    }

    override val bindingInflater: BindingInflater<StubOnboardingPagerItemBinding> =
        StubOnboardingPagerItemBinding::inflate
}
