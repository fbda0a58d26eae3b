package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.base.feature.support.support.screens.tutorials.TutorialItemView

/** Binding of layout/tutorials_part: the two tutorial items. */
class TutorialsPartBinding(
    private val rootView: LinearLayout,
    val howRobotWorkItem: TutorialItemView,
    val howToTradeItem: TutorialItemView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TutorialsPartBinding {
            val view = inflater.inflate(R.layout.tutorials_part, parent, false)
            if (attachToParent) parent?.addView(view)
            return TutorialsPartBinding(view as LinearLayout, view.findViewById(R.id.how_robot_work_item)!!, view.findViewById(R.id.how_to_trade_item)!!)
        }
    }
}

/** Binding of layout/tutorial_item_view, merged into a TutorialItemView: its icon, title and description. */
class TutorialItemViewBinding(
    private val rootView: View,
    val icon: ImageView,
    val title: TextView,
    val description: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = TutorialItemViewBinding(
            view, view.findViewById(R.id.icon)!!, view.findViewById(R.id.title)!!, view.findViewById(R.id.description)!!,
        )
    }
}
