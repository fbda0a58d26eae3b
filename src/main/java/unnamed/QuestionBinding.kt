package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.base.feature.registration.screens.chat.view.RobotMessageView

/** Binding of layout/welcome_chat_question: a group's question scene: the asked question and the robot's two answers. */
class QuestionBinding(
    private val rootView: LinearLayout,
    val questionContainer: GroupItemBinding,
    val message1: RobotMessageView,
    val message2: RobotMessageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): QuestionBinding =
            bind(inflater.inflate(R.layout.welcome_chat_question, parent, attachToParent))

        fun bind(view: View): QuestionBinding = QuestionBinding(view as LinearLayout, GroupItemBinding.bind(view.findViewById(R.id.questionContainer)!!), view.findViewById(R.id.message1)!!, view.findViewById(R.id.message2)!!)
    }
}
