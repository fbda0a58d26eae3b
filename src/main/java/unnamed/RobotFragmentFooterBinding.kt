package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of layout/robot_fragment_footer: three footer items and the separator before the second. */
class RobotFragmentFooterBinding(
    private val rootView: LinearLayout,
    val robotFooterFirstItem: Item,
    val robotFooterSecondItem: Item,
    val robotFooterThirdItem: Item,
    val footerSecondSeparator: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** Binding of layout/robot_footer_item: an icon and its text. */
    class Item(private val rootView: View, val footerItemIcon: ImageView, val footerItemText: TextView) : ViewBinding {
        override fun getRoot(): View = rootView

        companion object {
            fun bind(view: View) = Item(view, view.findViewById<ImageView>(R.id.footer_item_icon)!!, view.findViewById<TextView>(R.id.footer_item_text)!!)
        }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RobotFragmentFooterBinding {
            val root = inflater.inflate(R.layout.robot_fragment_footer, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return RobotFragmentFooterBinding(
                root,
                Item.bind(root.findViewById<View>(R.id.robot_footer_first_item)!!),
                Item.bind(root.findViewById<View>(R.id.robot_footer_second_item)!!),
                Item.bind(root.findViewById<View>(R.id.robot_footer_third_item)!!),
                root.findViewById<View>(R.id.footer_second_separator)!!,
            )
        }
    }
}
