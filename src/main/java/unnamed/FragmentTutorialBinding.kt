package unnamed

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * Binding of layout/fragment_tutorial: the slides' pager and dots, the next and back buttons and
 * the skip button. TutorialFragment's inflater looks the views up.
 */
class FragmentTutorialBinding(
    private val rootView: ConstraintLayout,
    val nextButton: MaterialButton,
    val backButton: ImageView,
    val dotsIndicator: DotsIndicator,
    val tutorialPager: ViewPager2,
    val tutorialSkipButton: ImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
