/*
 * Lets a class loader serve as a map key without keeping it alive. Equality compares the
 * referenced loaders by identity, and the hash is fixed at construction from the loader's identity
 * hash.
 */
package unnamed

import java.lang.ref.WeakReference

internal class ClassLoaderKey(classLoader:ClassLoader) {
    private val loaderRef: WeakReference<ClassLoader> = WeakReference(classLoader)
    private val identityHash: Int = System.identityHashCode(classLoader)

    override fun equals(other: Any?): Boolean {
        return other is ClassLoaderKey && loaderRef.get() === other.loaderRef.get()
    }

    override fun hashCode(): Int {
        return identityHash
    }

    override fun toString(): String {
        return loaderRef.get()?.toString() ?: "<null>"
    }
}
