package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/** Binding of layout/stub_onboarding: the pages' pager, their indicator and the next button. */
class StubOnboardingBinding(
    private val rootView: ConstraintLayout,
    val nextButton: Button,
    val pageIndicator: StubOnboardingPageIndicator,
    val viewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StubOnboardingBinding {
            val view = inflater.inflate(R.layout.stub_onboarding, parent, false)
            if (attachToParent) parent!!.addView(view)
            return StubOnboardingBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.next_button)!!,
                view.findViewById(R.id.page_indicator)!!,
                view.findViewById(R.id.view_pager)!!,
            )
        }
    }
}
