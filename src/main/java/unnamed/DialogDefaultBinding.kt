package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/** Binding of layout/dialog_default (DefaultBottomSheetFragment): the pages, their dots and the button. */
class DialogDefaultBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val viewPager: ViewPager2,
    @JvmField val dotsIndicator: DotsIndicator,
    @JvmField val button: MaterialButton,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDefaultBinding {
            val root = inflater.inflate(R.layout.dialog_default, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = DialogDefaultBinding(
            view as LinearLayout,
            view.findViewById(R.id.viewPager)!!,
            view.findViewById(R.id.dotsIndicator)!!,
            view.findViewById(R.id.button)!!,
        )
    }
}
