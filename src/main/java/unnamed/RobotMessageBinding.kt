package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.base.feature.registration.screens.chat.view.RobotMessageView

/** Binding of layout/robot_message_view_holder: a plain robot message (RobotMessageViewHolder). */
class RobotMessageBinding(
    private val rootView: FrameLayout,
    val message: RobotMessageView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): RobotMessageBinding =
            bind(inflater.inflate(R.layout.robot_message_view_holder, parent, attachToParent))

        fun bind(view: View): RobotMessageBinding = RobotMessageBinding(view as FrameLayout, view.findViewById(R.id.message)!!)
    }
}
