/*
 * Hosts a paywall of swipeable pages with a dots indicator and a close button, driven by the
 * activity-scoped paywall pages view model. onViewCreated sizes the pager from the view model's
 * page list, links the indicator, and then starts two collectors on the view lifecycle. One
 * animates the root background from the previous to the current colour of the selected page, and
 * the other turns the pager to the selected page. The close icon hands off to the view model.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import kotlinx.coroutines.launch

class PaywallFragment(
    private val viewModelFactory: ViewModelFactory,
    private val aiAnimationPlayerProvider: AiAnimationPlayerProvider
) : BaseBindingFragment<PaywallPagesViewModel, PaywallFragmentBinding>() {

    override fun viewModelLazy(): Lazy<PaywallPagesViewModel> = activityViewModels { viewModelFactory }

    override val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, PaywallFragmentBinding> = PaywallBindingInflater

    object PaywallBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, PaywallFragmentBinding> {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attach: Boolean
        ): PaywallFragmentBinding {
            // Inflated detached and added by hand when attach is true; a null container then
            // fails.
            val view = inflater.inflate(R.layout.paywall_fragment, container, false)
            if (attach) {
                container!!.addView(view)
            }

            // The close icon, dots indicator and pager are checked in that order, and the first
            // missing one is named in the thrown exception.
            val paywallCloseIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.paywall_close_icon)
            if (paywallCloseIcon != null) {
                val paywallDotsIndicator = ViewBindings.findChildViewById<DotsIndicator>(view, R.id.paywall_dots_indicator)
                if (paywallDotsIndicator != null) {
                    val paywallViewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.paywall_view_pager)
                    if (paywallViewPager != null) {
                        return PaywallFragmentBinding(
                            view as ConstraintLayout,
                            paywallCloseIcon,
                            paywallDotsIndicator,
                            paywallViewPager
                        )
                    }
                    val missingId = R.id.paywall_view_pager
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
                }
                val missingId = R.id.paywall_dots_indicator
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
            }
            val missingId = R.id.paywall_close_icon
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.paywallViewPager.apply {
            // Keeps every page alive while swiping; at least 1, as ViewPager2 rejects zero.
            offscreenPageLimit = viewModel!!.pages.size.coerceAtLeast(1)
            // The adapter is given only the page count, so an empty page list gives an empty
            // pager.
            adapter = PaywallPagerAdapter(
                fragment = this@PaywallFragment,
                itemCount = viewModel!!.pages.size,
                viewModelFactory = viewModelFactory,
                aiAnimationPlayerProvider = aiAnimationPlayerProvider
            )
            // Turning off state saving stops the pager from restoring its own saved position after
            // recreation.
            isSaveEnabled = false

            registerOnPageChangeCallback(TabPageSelectionListener(this@PaywallFragment))
        }
        // Linked after the adapter is set, since the indicator draws its dots from the pager's
        // adapter.
        binding.paywallDotsIndicator.setViewPager2(binding.paywallViewPager)

        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, and the cast
        // relies on that to turn off the overscroll effect.
        binding.paywallViewPager.getChildAt(0).let { it as RecyclerView }.overScrollMode =
            View.OVER_SCROLL_NEVER

        val _this = binding
        val selectedPageFlow = viewModel!!.selectedPageState
        // Collection stops when the view drops below STARTED and starts again when the view is
        // started once more.
        val viewLifecycleState = Lifecycle.State.STARTED
        val viewLifecycleOwner = viewLifecycleOwner

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(viewLifecycleState) {
                selectedPageFlow.collect { state ->
                    _this.root.animateBackgroundChange(
                        current = state.backgroundColorResIds.current,
                        previous = state.backgroundColorResIds.previous,
                    )
                }
            }
        }

        // The selected page turns the pager, so a page picked in the view model shows.
        viewLifecycleOwner.lifecycleScope.launch {
            collectPageSelection(viewLifecycleOwner, Lifecycle.State.STARTED, selectedPageFlow, this@PaywallFragment)
        }

        binding.paywallCloseIcon.setOnClickListener { viewModel!!.onClose() }
    }

    /** The paywall's pages. */
    val pager: ViewPager2 get() = binding.paywallViewPager
}

/** The paywall under the name its page selection collector takes it by. */
typealias PaywallPagerHolder = PaywallFragment
