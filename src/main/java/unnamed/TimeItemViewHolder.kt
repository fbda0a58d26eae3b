/*
 * Holds one time item row. Clicking its root calls onItemClick with selectedItem and does nothing
 * while selectedItem is null, so selectedItem must be set before clicks have any effect.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

internal class TimeItemViewHolder(
        val timeItemBindingProvider: TimeItemBindingProvider,
        val resourcesProvider: TextColorProvider,
        val onItemClick: (BetDurationSelection) -> Unit,
        val compact: Boolean
) : RecyclerView.ViewHolder(timeItemBindingProvider.root) {
    var selectedItem: BetDurationSelection? = null

    companion object {
        private const val DEFAULT_TYPE = 0
    }

    init {
        timeItemBindingProvider.root.setOnClickListener { selectedItem?.let(onItemClick) }
    }
}
