package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of layout/welcome_chat_group: a question group's list scene: its text and one GroupItemBinding row per question. */
class GroupBinding(
    private val rootView: LinearLayout,
    val groupText: TextView,
    val questionContainer: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): GroupBinding =
            bind(inflater.inflate(R.layout.welcome_chat_group, parent, attachToParent))

        fun bind(view: View): GroupBinding = GroupBinding(view as LinearLayout, view.findViewById(R.id.groupText)!!, view.findViewById(R.id.questionContainer)!!)
    }
}
