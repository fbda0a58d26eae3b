package unnamed

class StorageLazyType(
    private val storageManager: StorageManager, private val computation: () -> AbstractTradeSpec
) : LazyTypeBase() {
    private val lazyValue = storageManager.createLazyValue(computation)

    /**
     * Refines lazily in a new instance; this one stays unrefined.
     */
    override fun refine(kotlinTypeRefiner: TypeCheckerContext) =
        StorageLazyType(storageManager, { kotlinTypeRefiner.refineType(computation()) })

    /**
     * Counts as computed only once the value has finished; a computation in progress reads as not
     * computed.
     */
    override fun isComputed() = (lazyValue as LockMode.LazyImpl).state.run {
        this !== LockMode.State.NOT_COMPUTED && this !== LockMode.State.COMPUTING
    }

    override fun resolve(): AbstractTradeSpec = lazyValue()
}
