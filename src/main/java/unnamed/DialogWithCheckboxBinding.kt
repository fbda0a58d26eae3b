package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of layout/dialog_with_checkbox, DialogWithCheckboxDialog's content. */
class DialogWithCheckboxBinding private constructor(
    private val rootView: LinearLayout,
    val icon: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val activeBtn: Button,
    val passiveBtn: Button,
    val disclaimerSeparator: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogWithCheckboxBinding {
            val root = inflater.inflate(R.layout.dialog_with_checkbox, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(root: View) = DialogWithCheckboxBinding(
            root as LinearLayout, root.findViewById(R.id.icon)!!, root.findViewById(R.id.title)!!, root.findViewById(R.id.subtitle)!!,
            root.findViewById(R.id.active_btn)!!, root.findViewById(R.id.passive_btn)!!, root.findViewById(R.id.disclaimer_separator)!!,
        )
    }
}
