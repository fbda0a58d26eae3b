/*
 * Holder that keeps a binding and a resources provider, giving BaseHolder the binding's root.
 */
package unnamed

class BoundResourcesHolder(
    val binding: Binding,
    val resourcesProvider: ResourcesProvider
) : BaseHolder(binding.root)
