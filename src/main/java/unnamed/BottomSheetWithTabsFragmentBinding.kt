package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** Binding of layout/bottom_sheet_with_tabs_fragment (BottomSheetWithTabsDialog): title, close icon, tabs and pager. */
class BottomSheetWithTabsFragmentBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val bottomSheetWithTabsCloseIcon: ImageView,
    @JvmField val bottomSheetWithTabsTitle: TextView,
    @JvmField val bottomSheetWithTabsTabContainer: TabLayout,
    @JvmField val bottomSheetWithTabsViewPager: ViewPager2,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomSheetWithTabsFragmentBinding {
            val root = inflater.inflate(R.layout.bottom_sheet_with_tabs_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = BottomSheetWithTabsFragmentBinding(
            view as LinearLayout,
            view.findViewById(R.id.bottomSheetWithTabsCloseIcon)!!,
            view.findViewById(R.id.bottomSheetWithTabsTitle)!!,
            view.findViewById(R.id.bottomSheetWithTabsTabContainer)!!,
            view.findViewById(R.id.bottomSheetWithTabsViewPager)!!,
        )
    }
}

/** A tab of BottomSheetWithTabsDialog: its title and where it goes among the tabs. */
data class TabItem(val title: String, val position: Int)

/** The pages of BottomSheetWithTabsDialog's pager, one fragment a tab. */
typealias TabsPagerAdapter = FragmentStateAdapter
