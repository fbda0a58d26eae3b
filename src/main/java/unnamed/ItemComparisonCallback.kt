package unnamed

/** Tells the chat list's diff whether two rows stand for the same item and show the same content. */
interface ItemComparisonCallback<T> {
    fun areItemsTheSame(left: T, right: T): Boolean

    fun areContentsTheSame(left: T, right: T): Boolean
}

/** The adapter whose rows ItemAdapter reads: the diffing list. */
typealias ItemListAdapter = DiffableList<*>
