package unnamed

import android.view.View

/**
 * One kind of chat row: the view type it serves, the layout inflated for it and the holder that
 * shows it.
 */
abstract class BaseListAdapter<T>(val viewType: Int, val layoutResId: Int) {
    abstract fun createViewHolder(itemView: View): BaseViewHolder<T>
}
