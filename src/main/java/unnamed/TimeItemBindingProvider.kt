package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

/**
 * The robot's bet-time row, as its adapter (TimeItemAdapter) and view holder (TimeItemViewHolder)
 * take it: the row's root, title, optional subtitle, icon and selector, and a refresh after a bind.
 */
interface TimeItemBindingProvider {
    val root: View
    val title: TextView
    val subtitle: TextView?
    val icon: ImageView
    val selector: CompoundButton

    fun refresh()
}

/** The row as BindingProviderBase builds it: inflated into its parent by [bind]. */
interface TimeItemBindingProviderApi : TimeItemBindingProvider {
    fun bind(parent: ViewGroup)
}
