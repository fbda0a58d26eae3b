package unnamed

/** The row kinds of a chat list by view type; a type without its own kind gets the fallback row. */
class ViewHolderFactoryRegistry<T> {
    private val delegates = mutableMapOf<Int, BaseListAdapter<T>>()
    private val fallback = FallbackHolderFactory<T>()

    fun addDelegate(delegate: BaseListAdapter<T>) {
        delegates[delegate.viewType] = delegate
    }

    fun factoryFor(viewType: Int): BaseListAdapter<T> = delegates[viewType] ?: fallback
}
