/*
 * A wrapped type whose delegate is computed on first use and cached in the storage manager's lazy
 * value, which isComputed reports without forcing. refine builds a new wrapper that re-invokes
 * computation and refines that result, leaving this instance's cache untouched.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractTradeSpec
import kotlin.reflect.jvm.internal.impl.types.WrappedType as LazyTypeBase
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner as TypeCheckerContext

class StorageLazyType(
    private val storageManager: StorageManager, private val computation: () -> AbstractTradeSpec
) : LazyTypeBase() {
    private val lazyValue = storageManager.createLazyValue(computation)

    override fun refine(kotlinTypeRefiner: TypeCheckerContext) =
        StorageLazyType(storageManager, { kotlinTypeRefiner.refineType(computation()) })

    override fun isComputed() = lazyValue.isComputed()

    override fun getDelegate(): AbstractTradeSpec = lazyValue()
}
