package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.base.feature.registration.screens.chat.view.RobotMessageView

/** Binding of layout/start_message_view: the robot's greeting with the start button (StartMessageViewHolder). */
class StartMessageBinding(
    private val rootView: LinearLayout,
    val message: RobotMessageView,
    val startButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): StartMessageBinding =
            bind(inflater.inflate(R.layout.start_message_view, parent, attachToParent))

        fun bind(view: View): StartMessageBinding = StartMessageBinding(view as LinearLayout, view.findViewById(R.id.message)!!, view.findViewById(R.id.startButton)!!)
    }
}
