package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout/robot_features_view: the robot's feature list (RobotFeaturesViewHolder). */
class RobotFeaturesBinding(
    private val rootView: LinearLayout,
    val featuresContainer: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): RobotFeaturesBinding =
            bind(inflater.inflate(R.layout.robot_features_view, parent, false).also { if (attachToParent) parent?.addView(it) })

        fun bind(view: View): RobotFeaturesBinding = RobotFeaturesBinding(view as LinearLayout, view.findViewById(R.id.featuresContainer)!!)
    }
}
