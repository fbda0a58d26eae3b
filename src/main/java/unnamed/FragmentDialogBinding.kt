package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of layout/fragment_dialog, FullScreenDialog's content. */
class FragmentDialogBinding private constructor(
    private val rootView: LinearLayout,
    val icon: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val activeBtnLayout: FrameLayout,
    val activeBtn: Button,
    val passiveBtn: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDialogBinding {
            val root = inflater.inflate(R.layout.fragment_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(root: View) = FragmentDialogBinding(
            root as LinearLayout, root.findViewById(R.id.icon)!!, root.findViewById(R.id.title)!!, root.findViewById(R.id.subtitle)!!,
            root.findViewById(R.id.active_btn_layout)!!, root.findViewById(R.id.active_btn)!!, root.findViewById(R.id.passive_btn)!!,
        )
    }
}
