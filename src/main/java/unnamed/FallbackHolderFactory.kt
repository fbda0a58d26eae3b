/*
 * List adapter for dg_item_fallback that wraps each item view in FallbackViewHolder.
 */
package unnamed

import android.view.View

class FallbackHolderFactory<T> :
    BaseListAdapter<T>(0, R.layout.dg_item_fallback) {
    override fun createViewHolder(itemView: View) = FallbackViewHolder<T>(itemView)
}
