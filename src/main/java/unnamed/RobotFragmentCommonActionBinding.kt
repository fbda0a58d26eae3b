package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** Binding of layout/robot_fragment_common_action: the robot's action button and its loading. */
class RobotFragmentCommonActionBinding(
    private val rootView: FrameLayout,
    val commonActionButton: MaterialButton,
    val tradingLoading: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RobotFragmentCommonActionBinding {
            val root = inflater.inflate(R.layout.robot_fragment_common_action, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return RobotFragmentCommonActionBinding(
                root,
                root.findViewById<MaterialButton>(R.id.common_action_button)!!,
                root.findViewById<View>(R.id.trading_loading)!!,
            )
        }
    }
}
