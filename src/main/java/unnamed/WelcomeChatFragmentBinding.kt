package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of layout/welcome_chat_fragment: the welcome chat screen (WelcomeChatFragment2): the message list over the answer buttons. */
class WelcomeChatFragmentBinding(
    private val rootView: FrameLayout,
    val messagesRecycler: RecyclerView,
    val buttonContainer: LinearLayout,
    val readyCreateAccountBtn: Button,
    val createAccountBtn: Button,
    val logInBtn: Button,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): WelcomeChatFragmentBinding =
            bind(inflater.inflate(R.layout.welcome_chat_fragment, parent, attachToParent))

        fun bind(view: View): WelcomeChatFragmentBinding = WelcomeChatFragmentBinding(view as FrameLayout, view.findViewById(R.id.messagesRecycler)!!, view.findViewById(R.id.buttonContainer)!!, view.findViewById(R.id.readyCreateAccountBtn)!!, view.findViewById(R.id.createAccountBtn)!!, view.findViewById(R.id.logInBtn)!!)
    }
}
