package unnamed

import androidx.recyclerview.widget.p

/**
 * Adapter whose item count always follows items. ItemComparator is used unless another comparator
 * is passed in.
 */
class DiffableList<T>(
    private val comparator: ItemComparisonCallback<ListItem3<T>> = ItemComparator()
) : ItemAdapter<T>() {

    var items: List<ListItem3<T>> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Compares two snapshots. The positions index straight into the lists, so they must stay below
     * the sizes that e() and d() report. Both checks go to the comparator.
     */
    class DiffCallback<T>(
        private val newList: List<ListItem3<T>>,
        private val oldList: List<ListItem3<T>>,
        private val comparator: ItemComparisonCallback<ListItem3<T>>
    ) : p.b() {

        override fun e(): Int {
            return oldList.size
        }

        override fun d(): Int {
            return newList.size
        }

        override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return comparator.areItemsTheSame(oldItem, newItem)
        }

        override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return comparator.areContentsTheSame(oldItem, newItem)
        }
    }

    class ItemComparator<T> : ItemComparisonCallback<ListItem3<T>> {

        override fun areItemsTheSame(left: ListItem3<T>, right: ListItem3<T>): Boolean =
            left.value == right.value

        override fun areContentsTheSame(left: ListItem3<T>, right: ListItem3<T>): Boolean =
            left.id == right.id
    }
}
