/*
 * Shows the tutorial as a ViewPager2 of slides, where the pager page and the view model's
 * currentSlide drive each other: page selections write currentSlide, and collected slides set the
 * pager's item. The view model is shared at activity scope and is told when the fragment pauses.
 * In the re-registration flow the skip button is hidden and auto-scroll starts on the view's
 * lifecycle scope; otherwise skip is shown and nothing scrolls on its own. The binding inflater
 * checks each required child view and throws, naming the first one that is missing.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieCompositionFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.launch

class TutorialFragment(
  private val viewModelFactory: ViewModelFactory,
) : BaseBindingFragment<TutorialViewModelBase, FragmentTutorialBinding>() {

  // region ######## COMMON FRAGMENT PROPERTIES ########

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTutorialBinding
    get() = TutorialBindingInflater

  // endregion ######## COMMON FRAGMENT PROPERTIES ########

  companion object {
    const val INITIAL_PAGE = 0
    private val AUTO_SCROLL_DELAY = 100.milliseconds
  }

  override fun viewModelLazy(): Lazy<TutorialViewModelBase> {
    // Scoping the store and creation extras to the activity means every fragment in that activity
    // asking for TutorialViewModelBase gets the same instance, built by viewModelFactory.
    return createViewModelLazy(
      TutorialViewModelBase::class,
      { requireActivity().viewModelStore },
      { requireActivity().defaultViewModelCreationExtras },
      { viewModelFactory },
    )
  }

  // region ######## LIFECYCLE FUNCTIONS ########

  override fun onPause() {
    super.onPause()

    // Set here and cleared in onResume, so the flag is true only between onPause and the next
    // onResume.
    viewModel!!.isPaused.value = true
  }

  override fun onResume() {
    super.onResume()

    viewModel!!.isPaused.value = false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val currentViewModel = viewModel!!
    val slideFlow = TutorialSlideFlow(currentViewModel.currentSlide, currentViewModel)
    val lifecycleOwner = viewLifecycleOwner

    // Collection runs only while the view is STARTED and restarts after each stop. Each slide
    // collected turns the pager to it, so next and back move the pages.
    lifecycleOwner.lifecycleScope.launch {
      lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        slideFlow.collect { binding.tutorialPager.currentItem = it }
      }
    }

    // region ######## IMAGE PRELOADING FEATURE ########

    viewModel!!.slides
      .map { step -> step.imageRes }
      .forEach { resId ->
        val context = requireContext()
        // Each slide's animation is loaded into Lottie's composition cache before its page is shown.
        LottieCompositionFactory.fromRawRes(context, resId)
      }

    // endregion ######## IMAGE PRELOADING FEATURE ########

    // region ######## PAGE SCROLLING FEATURE ########

    val isReRegistrationFlow = viewModel!!.isReRegistrationFlow

    // Re-registration users get no skip button; the same flag decides below whether auto-scroll
    // starts.
    binding.tutorialSkipButton.visibility = when (isReRegistrationFlow) {
      true -> View.GONE
      false -> View.VISIBLE
    }

    val slidesCount = viewModel!!.slides.size
    val pagerAdapter = TutorialPagerAdapter(
      fragment = this,
      elementsAmount = slidesCount,
      viewModelFactory = viewModelFactory,
      isReRegistrationFlow = isReRegistrationFlow,
    )
    val tutorialPager = binding.tutorialPager

    tutorialPager.adapter = pagerAdapter
    binding.dotsIndicator.setViewPager2(tutorialPager)

    when (isReRegistrationFlow) {
      true -> {
        val autoScrollViewModel = viewModel!!
        val autoScrollScope = viewLifecycleOwner.lifecycleScope

        // A timer job kept from an earlier view is cancelled first. The view model is then handed
        // this view's lifecycle scope, which is cancelled when the view is destroyed.
        autoScrollViewModel.scrollTimerJob?.cancel(null)
        autoScrollViewModel.scope = autoScrollScope

        // This second collector does not use repeatOnLifecycle, so in this flow it keeps setting
        // the pager while the view exists, even when it is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
          viewModel!!.currentSlide.collect { slide ->
            binding.tutorialPager.currentItem = slide
          }
        }

        tutorialPager.registerOnPageChangeCallback(ChartPageChangeListener(this))
        // The auto-scroll runs in the same scope handed to the view model, so it ends together
        // with the view.
        autoScrollScope.launch { tutorialAutoScrollContinuation() }
      }
      false -> {}
    }

    // endregion ######## PAGE SCROLLING FEATURE ########

    // region ######## NAVIGATION FEATURE ########

    with(binding) {
      tutorialSkipButton.setOnClickListener { viewModel!!.skipTutorial() }
      nextButton.setOnClickListener { viewModel!!.nextSlide() }
      backButton.setOnClickListener { viewModel!!.previousSlide() }
    }

    // endregion ######## NAVIGATION FEATURE ########

    with(binding) {
      tutorialPager
        .apply {
          // ViewPager2 rejects a limit of 0, so the limit is kept at 1 or more. Otherwise every
          // page stays alive.
          offscreenPageLimit = viewModel!!.slides.size.coerceAtLeast(1)

          registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
              // Every selected page, whether swiped or set from currentSlide, is written back into
              // currentSlide, which the collectors above feed to the pager again.
              viewModel!!.currentSlide.value = position
            }
          })

          // turn off the over-scroll effect
          (getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        }
    }
  }

  // endregion ######## LIFECYCLE FUNCTIONS ########

  // region ######## HELPER FUNCTIONS ########


  private object TutorialBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentTutorialBinding {
    /**
     * Inflates without attaching and adds the view to the container only when asked, so container
     * must be non-null whenever attachToParent is true.
     */
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentTutorialBinding {
      val view = inflater.inflate(R.layout.fragment_tutorial, container, false)

      if (attachToParent) container!!.addView(view)

      // A layout whose root is not a ConstraintLayout throws ClassCastException here.
      val layout = view as ConstraintLayout
      // missingId is moved to each id just before its lookup, so when a lookup fails it still
      // holds that id. The error therefore names the first missing view, checked in the order
      // next, back, dots, pager, skip.
      var missingId = R.id.next_on_boarding_screen_button
      val nextButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId)

      if (nextButton != null) {
        missingId = R.id.tutorialBackButton
        val backButton = ViewBindings.findChildViewById<ImageView>(view, missingId)

        if (backButton != null) {
          missingId = R.id.tutorialDotsIndicator
          val dotsIndicator = ViewBindings.findChildViewById<DotsIndicator>(view, missingId)

          if (dotsIndicator != null) {
            missingId = R.id.tutorialPager
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, missingId)

            if (pager != null) {
              missingId = R.id.tutorialSkipButton
              val skipButton = ViewBindings.findChildViewById<ImageView>(view, missingId)

              if (skipButton != null) {
                val binding = FragmentTutorialBinding(
                  layout,
                  nextButton,
                  backButton,
                  dotsIndicator,
                  pager,
                  skipButton,
                )

                return binding
              }

            }

          }

        }

      }

      // getResourceName gives the id's full package:type/entry name for the message.
      val missingName = view.resources.getResourceName(missingId)

      throw NullPointerException("Missing required view with ID: ${missingName}")

    }
  }

  // endregion ######## HELPER FUNCTIONS ########

}
