package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout/group_message_view: the container a question group's scenes enter (GroupMessageViewHolder). */
class GroupMessageBinding(
    private val rootView: FrameLayout,
    val sceneContainer: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): GroupMessageBinding =
            bind(inflater.inflate(R.layout.group_message_view, parent, attachToParent))

        fun bind(view: View): GroupMessageBinding = GroupMessageBinding(view as FrameLayout, view.findViewById(R.id.sceneContainer)!!)
    }
}
