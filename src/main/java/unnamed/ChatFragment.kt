package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import com.fensanix.sdk.ui.chat.JivoChatFragment

/** The support chat screen: the chat SDK's chat fragment, hosted in the app's navigation. */
class ChatFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply {
            id = R.id.chat_container
            setBackgroundResource(R.color.background)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A restored screen finds the chat fragment already restored in its container.
        if (childFragmentManager.findFragmentById(R.id.chat_container) == null) {
            childFragmentManager.beginTransaction().add(R.id.chat_container, JivoChatFragment()).commit()
        }
    }
}
