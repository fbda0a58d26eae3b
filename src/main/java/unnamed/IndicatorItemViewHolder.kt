/*
 * Uses the root view of the holder's binding as this RecyclerView item view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class IndicatorItemViewHolder(
  @JvmField val bindingProvider: ViewBindingHolder<*>
) : RecyclerView.ViewHolder(bindingProvider.getBinding().root) {

  companion object {
    const val DEFAULT_VIEW_TYPE = 0
  }
}
