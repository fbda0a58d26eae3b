package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/** Binding of layout/tutorial_bottom_sheet: the sheet's pages, their dots and its button. */
class TutorialBottomSheetBinding(
    private val rootView: LinearLayout,
    val viewPager: ViewPager2,
    val dotsIndicator: DotsIndicator,
    val button: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TutorialBottomSheetBinding {
            val view = inflater.inflate(R.layout.tutorial_bottom_sheet, parent, false)
            if (attachToParent) parent!!.addView(view)
            return TutorialBottomSheetBinding(
                view as LinearLayout,
                view.findViewById(R.id.view_pager)!!,
                view.findViewById(R.id.dots_indicator)!!,
                view.findViewById(R.id.button)!!,
            )
        }
    }
}
