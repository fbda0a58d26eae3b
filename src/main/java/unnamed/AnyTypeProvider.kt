/*
 * Supplies, on each call, the built-in Any type from the holder's module descriptor.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class AnyTypeProvider(
    private val moduleHolder: ModuleHolder,
) : Lambda<SimpleType>(0), () -> SimpleType {
    override fun invoke(): SimpleType = moduleHolder.moduleDescriptor.builtIns.anyType
}
