package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.base.feature.registration.screens.chat.view.RobotMessageView

/** Binding of layout/user_question_view: the user's reply, the robot's answer and the continue button (UserQuestionViewModel). */
class UserQuestionBinding(
    private val rootView: LinearLayout,
    val userText: TextView,
    val answer: RobotMessageView,
    val continueButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): UserQuestionBinding =
            bind(inflater.inflate(R.layout.user_question_view, parent, attachToParent))

        fun bind(view: View): UserQuestionBinding = UserQuestionBinding(view as LinearLayout, view.findViewById(R.id.userText)!!, view.findViewById(R.id.answer)!!, view.findViewById(R.id.continueButton)!!)
    }
}
