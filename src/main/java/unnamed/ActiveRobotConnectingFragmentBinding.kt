package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The running robot's connecting panel (active_robot_connecting_fragment): its title. */
class ActiveRobotConnectingFragmentBinding(
    private val rootView: ConstraintLayout,
    val connectingTitle: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
