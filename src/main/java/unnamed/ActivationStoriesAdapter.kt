/*
 * Shows story items in a RecyclerView, each with an image loaded from its backgroundUrl, a name
 * from a string resource, a click callback and a background that is removed once the item is
 * viewed. The diff callback treats items with the same backgroundUrl as one entry. When only
 * isViewed turned true, it produces a payload, and the partial bind then only clears the
 * background. onCreateViewHolder stores the inflated root's background state, and the full bind
 * reuses it to restore the background on unviewed items.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class ActivationStoriesAdapter(onItemClick: ItemClickRef) :
    ListAdapter<ListItem, BindingViewHolder>(ITEM_CALLBACK) {

    companion object {
        val ITEM_CALLBACK = StoryItemDiffCallback()
    }

    val onItemClick: (ListItem) -> Unit = onItemClick

    /**
     * Overwritten each time a holder is created and null when the root has no background; a
     * ConstantState lets each unviewed item get its own new Drawable instead of sharing one.
     */
    private var defaultBackground: Drawable.ConstantState? = null

    class StoryItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Identity is the URL alone, so two items with equal backgroundUrl are diffed as the
            // same entry even if their names differ.
            return oldItem.backgroundUrl == newItem.backgroundUrl
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem == newItem
        }

        /**
         * Called only when contents differ. When only isViewed turned true, a true payload sends the
         * bind to the payload overload, which just clears the background. Null forces a full rebind.
         */
        override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any? {
            return if (newItem.isViewed && oldItem.copy(isViewed = true) == newItem) true else null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(
            ActivationStoriesRecyclerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).also { defaultBackground = it.root.background?.constantState }
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        val onItemClick = onItemClick
        holder.binding.activationStoriesRecyclerItemImage.loadImage(item.backgroundUrl)
        holder.binding.activationStoriesRecyclerItemName.text = holder.binding.root.context.getString(item.nameId)
        // The listener is replaced on every full bind, so a recycled holder calls back with the
        // item bound last, not an earlier one.
        holder.binding.activationStoriesRecyclerItemContainer.setOnClickListener {
            onItemClick(item)
        }
        // Both branches assign the background because a recycled holder may still show the
        // previous item's state.
        if (item.isViewed) {
            holder.binding.root.background = null
        } else {
            holder.binding.root.background = defaultBackground?.newDrawable(holder.binding.root.resources)
        }
    }

    // A non-empty payload only clears the background instead of rebinding the whole item
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            holder.binding.root.background = null
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
