/*
 * Holds the adapter's current list of ListItem3 entries and provides what DiffUtil needs to
 * compare two versions of it. DiffCallback wraps an old and a new snapshot and passes DiffUtil's
 * position-based questions to an ItemComparisonCallback, which by default is ItemComparator: it
 * matches entries by data and treats them as unchanged when viewType is equal.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class DiffableList<T>(
    val comparator: ItemComparisonCallback<ListItem3<T>> = ItemComparator()
) : ItemAdapter<T>() {

    /**
     * This is the current snapshot, and getItemCount reads its size, so an empty list reports zero
     * rows.
     */
    var items: List<ListItem3<T>> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Compares two snapshots. The positions index straight into the lists, so they must stay below
     * the sizes that getOldListSize() and getNewListSize() report. Both checks go to the
     * comparator.
     */
    class DiffCallback<T>(
        private val newList: List<ListItem3<T>>,
        private val oldList: List<ListItem3<T>>,
        private val comparator: ItemComparisonCallback<ListItem3<T>>
    ) : DiffUtil.Callback() {

        /**
         * DiffUtil uses this size and getNewListSize as the bounds for the positions it passes to
         * both checks below.
         */
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return comparator.areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return comparator.areContentsTheSame(oldItem, newItem)
        }
    }

    class ItemComparator<T> : ItemComparisonCallback<ListItem3<T>> {

        /**
         * Two entries with equal data at different positions count as the same item, so DiffUtil
         * reports a move rather than a removal plus an insertion.
         */
        override fun areItemsTheSame(left: ListItem3<T>, right: ListItem3<T>): Boolean =
            left.data == right.data

        /**
         * DiffUtil only asks this for pairs that areItemsTheSame already matched. Equal data with
         * a different viewType therefore shows up as a change.
         */
        override fun areContentsTheSame(left: ListItem3<T>, right: ListItem3<T>): Boolean =
            left.viewType == right.viewType
    }
}
