package unnamed

open class LazyAnnotations(
    storageManager: StorageManager,
    compute: () -> List<AnnotationDescriptor>
) : Annotations {

    /**
     * Computed on first use through the storage manager's lazy value, not at construction.
     */
    private val annotations by storageManager.createLazyValue(compute)

    override fun isEmpty(): Boolean {
        return annotations.isEmpty()
    }

    final override fun iterator(): Iterator<AnnotationDescriptor> {
        return annotations.iterator()
    }
}
