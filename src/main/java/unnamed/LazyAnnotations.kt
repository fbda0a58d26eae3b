/*
 * Annotations container whose list is built once, on first use, through the storage manager's lazy
 * value. Both the emptiness check and iteration then share that list.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

open class LazyAnnotations(
    storageManager: StorageManager,
    compute: () -> List<AnnotationDescriptor>
) : Annotations {

    private val annotationsValue = storageManager.createLazyValue(compute)
    /**
     * Each access calls the lazy value, and compute runs only the first time.
     */
    private val annotations get() = annotationsValue()

    override fun isEmpty(): Boolean {
        return annotations.isEmpty()
    }

    final override fun iterator(): Iterator<AnnotationDescriptor> {
        return annotations.iterator()
    }
}
