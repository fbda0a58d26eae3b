package unnamed

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * Binding of layout/paywall_fragment: the close icon, the pages' dots and pager. PaywallFragment's
 * inflater looks the views up.
 */
class PaywallFragmentBinding(
    private val rootView: ConstraintLayout,
    val paywallCloseIcon: ImageView,
    val paywallDotsIndicator: DotsIndicator,
    val paywallViewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
