package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Binding of layout/fragment_jivo_chat: the connection line and retry, the message list, the input with its attach and send buttons. */
class FragmentJivoChatBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val list: RecyclerView,
    @JvmField val inputText: EditText,
    @JvmField val sendButton: ImageButton,
    @JvmField val attachButton: ImageButton,
    @JvmField val connectionText: TextView,
    @JvmField val connectionRetry: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentJivoChatBinding {
            val root = inflater.inflate(R.layout.fragment_jivo_chat, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = FragmentJivoChatBinding(
            view as LinearLayout,
            view.findViewById(R.id.list)!!,
            view.findViewById(R.id.inputText)!!,
            view.findViewById(R.id.sendButton)!!,
            view.findViewById(R.id.attachButton)!!,
            view.findViewById(R.id.connection_text)!!,
            view.findViewById(R.id.connection_retry)!!,
        )
    }
}
