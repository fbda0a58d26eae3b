package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/stub_onboarding_pager_item: one stub onboarding page's image and text, and
 * the spacer and bottom info (checkbox rows) that only some pages show.
 */
class StubOnboardingPagerItemBinding(
    private val rootView: ConstraintLayout,
    val stubOnboardingItemBottomInfoContainer: LinearLayout,
    val stubOnboardingItemImageView: ImageView,
    val stubOnboardingItemTextView: TextView,
    val stubOnboardingItemViewSpacer: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StubOnboardingPagerItemBinding {
            val view = inflater.inflate(R.layout.stub_onboarding_pager_item, parent, false)
            if (attachToParent) parent!!.addView(view)
            return StubOnboardingPagerItemBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.stub_onboarding_item_bottom_info_container)!!,
                view.findViewById(R.id.stub_onboarding_item_image_view)!!,
                view.findViewById(R.id.stub_onboarding_item_text_view)!!,
                view.findViewById(R.id.stub_onboarding_item_view_spacer)!!,
            )
        }
    }
}
