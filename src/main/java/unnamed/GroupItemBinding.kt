package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of layout/welcome_chat_group_item: one question row of a group (also included in the question scene). */
class GroupItemBinding(
    private val rootView: LinearLayout,
    val questionText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): GroupItemBinding =
            bind(inflater.inflate(R.layout.welcome_chat_group_item, parent, attachToParent))

        fun bind(view: View): GroupItemBinding = GroupItemBinding(view as LinearLayout, view.findViewById(R.id.questionText)!!)
    }
}
