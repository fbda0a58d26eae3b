package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding

/**
 * Binding of layout/bottom_sheet, the unlock-indicators sheet (UnlockIndicatorsViewHolder): the
 * plain picture, title and text (simpleLayoutGroup), the indicators summary in its scroll view,
 * and the button.
 */
class BottomSheetBinding private constructor(
    private val rootView: ConstraintLayout,
    val simpleLayoutGroup: Group,
    val image: ImageView,
    val title: TextView,
    val description: TextView,
    val indicatorsSummaryScrollView: ScrollView,
    val indicatorSummaryView: IndicatorSummaryBinding,
    val button: Button,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomSheetBinding {
            val root = inflater.inflate(R.layout.bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return BottomSheetBinding(
                root as ConstraintLayout, root.findViewById(R.id.simple_layout_group)!!, root.findViewById(R.id.image)!!,
                root.findViewById(R.id.title)!!, root.findViewById(R.id.description)!!,
                root.findViewById(R.id.indicators_summary_scroll_view)!!,
                IndicatorSummaryBinding.bind(root.findViewById(R.id.indicator_summary_view)!!), root.findViewById(R.id.button)!!,
            )
        }
    }
}

/** The indicators summary inside the unlock-indicators sheet: title, icon, picture, lock icon, captions and text. */
class IndicatorSummaryBinding private constructor(
    private val rootView: LinearLayout,
    val indicatorDetailsTitle: TextView,
    val indicatorDetailsIcon: ImageView,
    val indicatorDetailsPageIllustration: ImageView,
    val indicatorDetailsLockIcon: ImageView,
    val indicatorDetailsContainer: LinearLayout,
    val indicatorDetailsDescription: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: View) = IndicatorSummaryBinding(
            view as LinearLayout, view.findViewById(R.id.indicator_details_title)!!, view.findViewById(R.id.indicator_details_icon)!!,
            view.findViewById(R.id.indicator_details_page_illustration)!!, view.findViewById(R.id.indicator_details_lock_icon)!!,
            view.findViewById(R.id.indicator_details_container)!!, view.findViewById(R.id.indicator_details_description)!!,
        )
    }
}

/** Binding of layout/summary_caption: one caption of the indicators summary. */
class SummaryCaptionBinding private constructor(private val rootView: TextView, val caption: TextView) : ViewBinding {
    override fun getRoot(): TextView = rootView

    companion object {
        /** Inflated against [parent] for its layout params, not attached: the caller adds the root. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SummaryCaptionBinding {
            val root = inflater.inflate(R.layout.summary_caption, parent, false) as TextView
            return SummaryCaptionBinding(root, root)
        }
    }
}
