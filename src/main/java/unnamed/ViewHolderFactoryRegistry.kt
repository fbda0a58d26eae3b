package unnamed

/** The row kinds of a chat list by view type; each type the list holds must have its kind added. */
class ViewHolderFactoryRegistry<T> {
    private val delegates = mutableMapOf<Int, BaseListAdapter<T>>()

    fun addDelegate(delegate: BaseListAdapter<T>) {
        delegates[delegate.viewType] = delegate
    }

    fun factoryFor(viewType: Int): BaseListAdapter<T> =
        delegates[viewType] ?: throw IllegalStateException("No row kind for view type $viewType")
}
