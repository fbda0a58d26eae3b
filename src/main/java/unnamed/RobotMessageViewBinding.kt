package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/**
 * Binding of layout/robot_message_view, merged into the welcome chat's RobotMessageView: the
 * robot's icon and the message text beside it.
 */
class RobotMessageViewBinding private constructor(
    private val rootView: View,
    val botIcon: ImageView,
    val messageText: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Binds the views under [view]; throws naming the first one missing. */
        fun bind(view: View): RobotMessageViewBinding {
            val botIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.bot_icon)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bot_icon)}")
            val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.message_text)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.message_text)}")
            return RobotMessageViewBinding(view, botIcon, messageText)
        }
    }
}
