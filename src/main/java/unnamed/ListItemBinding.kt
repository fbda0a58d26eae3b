package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** Binding of layout/list_item: a list row's root (BindingViewHolder2 reads it as rootView). */
class ListItemBinding private constructor(
    @JvmField val rootView: FrameLayout,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemBinding {
            val root = inflater.inflate(R.layout.list_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = ListItemBinding(view as FrameLayout)
    }
}
