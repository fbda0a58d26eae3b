package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding

/** Binding of layout/stop_warning_view: the picture, title and subtitle, the one-click stop block, Stop and Cancel. */
class StopWarningViewBinding(
    private val rootView: LinearLayout,
    val titleImage: ImageView,
    val titleText: TextView,
    val subTitleText: TextView,
    val oneClickStop: SwitchBlock,
    val confirmButton: Button,
    val cancelButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** Binding of layout/stop_warning_switch_block: a title, its description and a switch. */
    class SwitchBlock(private val rootView: View, val title: TextView, val description: TextView, val switch: SwitchCompat) : ViewBinding {
        override fun getRoot(): View = rootView

        companion object {
            fun bind(view: View) = SwitchBlock(
                view, view.findViewById<TextView>(R.id.stop_warning_switch_title)!!,
                view.findViewById<TextView>(R.id.stop_warning_switch_description)!!, view.findViewById<SwitchCompat>(R.id.stop_warning_switch)!!,
            )
        }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StopWarningViewBinding {
            val root = inflater.inflate(R.layout.stop_warning_view, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return StopWarningViewBinding(
                root,
                root.findViewById<ImageView>(R.id.stop_warning_title_image)!!,
                root.findViewById<TextView>(R.id.stop_warning_title_text)!!,
                root.findViewById<TextView>(R.id.stop_warning_subtitle_text)!!,
                SwitchBlock.bind(root.findViewById<View>(R.id.stop_warning_one_click)!!),
                root.findViewById<Button>(R.id.stop_warning_confirm_button)!!,
                root.findViewById<Button>(R.id.stop_warning_cancel_button)!!,
            )
        }
    }
}
